/*
 * Runs the feedback flow with a picture end to end under Robolectric. Setup logs in and points the
 * app's picture prefix at the local OSS endpoint, so that uploads land in the test server's store.
 * Camera, gallery and crop are separate activities that Robolectric never runs. addPicture
 * therefore catches each of their for-result starts by request code and answers with a freshly
 * written PNG path, in the order the detail screen asks: pick first, then crop. Once the upload
 * has grown the picker's list, the tests submit text and check the feedback record the server
 * keeps: its type, its content and its picture keys.
 */
package com.dranoren.travel.ui.my.chain;

import static com.dranoren.travel.ui.my.chain.Screens.awaitToast;
import static com.dranoren.travel.ui.my.chain.Screens.tap;
import static com.dranoren.travel.ui.my.chain.Screens.follow;
import static com.dranoren.travel.ui.my.chain.Screens.host;
import static com.dranoren.travel.ui.my.chain.Screens.text;
import static com.dranoren.travel.ui.my.chain.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.FileUtils;
import com.dranoren.travel.widget.imageshowpickerview.ImageShowPickerView;
import com.yanzhenjie.album.Album;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import travelserver.AppInfoApi;
import travelserver.OssApi;
import travelserver.TravelServer;

/**
 * Feedback with a picture, as the "my" page's feedback entry opens it for a logged-in user. The
 * camera, gallery and crop screens are other apps' here; the test answers them with a picture file.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private FeedBackActivity menu;

    @Before
    public void setUp() {
        Session.login("13700000003");
        // The trailing slash is added here, so a picture key can be appended straight onto the
        // endpoint.
        Constants.Api.ossPicPre = OssApi.endpoint() + "/";
        FragmentActivity host = host();
        FeedBackActivity.instance(host);
        menu = follow(host, FeedBackActivity.class);
    }

    @After
    public void idle() {
        // The condition is already true, so this wait ends at its first check after each test.
        Await.until("idle", () -> true);
    }

    /**
     * Writes a 40×30 single-colour PNG to the same cache file on every call and returns its path.
     * A second call overwrites the first file.
     */
    private static String picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static ArrayList<String> paths(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        return paths;
    }

    /** The next screen started for a result with this request code (plain starts are passed over). */
    private static ShadowActivity.IntentForResult forResult(ShadowActivity shadow, int requestCode) {
        // A one-element array lets the lambda hand its match back out. found[0] is set whenever
        // the wait ends normally.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        Await.until("screen for result " + requestCode, () -> {
            ShadowActivity.IntentForResult next;
            // Drains every started-for-result intent that is queued. Intents with other request
            // codes are consumed and dropped, so a later search cannot find them.
            while ((next = shadow.getNextStartedActivityForResult()) != null) {
                if (next.requestCode == requestCode) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Adds a picture through the camera or the gallery, then the crop screen, and waits for its upload. */
    private static void addPicture(FeedBackDetailActivity detail, boolean camera) throws IOException {
        ImageShowPickerView picker = detail.findViewById(R.id.it_picker_view);
        // The add cell sits just after the existing pictures, so its adapter position equals the
        // current picture count. With no pictures yet, that is position 0.
        int before = picker.getDataList().size();
        RecyclerView cells = (RecyclerView) picker.getChildAt(0);
        Await.until("add cell", () -> cells.findViewHolderForAdapterPosition(before) != null);
        cells.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.iv_picker_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(camera ? R.id.tv_camera : R.id.tv_album).performClick();

        ShadowActivity shadow = shadowOf(detail);
        // The camera choice starts its screen with request code 111 and the gallery with 110.
        // Either one is answered with the picture's path under Album's output key.
        ShadowActivity.IntentForResult pick = forResult(shadow, camera ? 111 : 110);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Album.KEY_OUTPUT_IMAGE_PATH_LIST, paths(picture())));

        // After the pick is answered, the detail screen starts the crop screen with code 112. That
        // screen is answered with a second file, moved into the app's root folder, under a literal
        // extra key.
        ShadowActivity.IntentForResult crop = forResult(shadow, 112);
        File cropped = new File(FileUtils.getRootPath(detail), "cropped.png");
        new File(picture()).renameTo(cropped);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", paths(cropped.getPath())));
        // The picker's list only grows once the upload finishes, so a size of before + 1 marks the
        // picture as stored.
        Await.until("upload", () -> picker.getDataList().size() == before + 1);
    }

    private void sendsFeedbackWithAPicture(int row, String title, String type, boolean camera) throws IOException {
        tap(menu, row);
        FeedBackDetailActivity detail = follow(menu, FeedBackDetailActivity.class);
        assertEquals(title, text(detail, R.id.tv_custom_toolbar_title));
        addPicture(detail, camera);
        // The first picker item is the stored picture's key. The same key must be the only entry
        // in the feedback's image list.
        String key = ((ImageShowPickerView) detail.findViewById(R.id.it_picker_view)).getDataList().get(0).toString();
        assertNotNull(OssApi.object(TravelServer.store(), key));

        type(detail, R.id.et_content, "订单页面打不开了");
        // The eight-character message gives a counter of 8 out of the 500 limit.
        assertEquals("8/500", text(detail, R.id.tv_textleng));
        tap(detail, R.id.tv_custom_toolbar_right);
        awaitToast("提交成功，感谢您的反馈");
        assertTrue(detail.isFinishing());
        List<AppInfoApi.Feedback> feedbacks = AppInfoApi.feedbacks(TravelServer.store());
        // The newest feedback is the last one in the server's list.
        AppInfoApi.Feedback sent = feedbacks.get(feedbacks.size() - 1);
        assertEquals(type, sent.type);
        assertEquals("订单页面打不开了", sent.content);
        assertEquals(List.of(key), sent.imgs);
    }

    @Test
    public void sendsAFaultReportWithACameraPicture() throws IOException {
        sendsFeedbackWithAPicture(R.id.rl_1, "故障报修", "1", true);
    }

    @Test
    public void sendsASuggestionWithAGalleryPicture() throws IOException {
        sendsFeedbackWithAPicture(R.id.rl_2, "意见反馈", "2", false);
    }

    @Test
    public void tooShortFeedbackIsNotSent() {
        tap(menu, R.id.rl_2);
        FeedBackDetailActivity detail = follow(menu, FeedBackDetailActivity.class);
        // Six characters counting the spaces, two without them. Because the text is refused, the
        // minimum-length check cannot be counting the surrounding spaces.
        type(detail, R.id.et_content, "  不好  ");
        tap(detail, R.id.tv_custom_toolbar_right);
        awaitToast("提交内容不得少于5个字");
        assertFalse(detail.isFinishing());
        // Nothing reaches the server when the text is refused.
        assertTrue(AppInfoApi.feedbacks(TravelServer.store()).isEmpty());
    }
}
