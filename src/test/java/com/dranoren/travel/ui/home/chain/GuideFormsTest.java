/*
 * Logs a guide account in on the local TravelServer, opens the guide home and reaches each form
 * through the side-menu dialog or the home's first page. Photo slots are filled by answering the
 * camera, gallery and crop requests with small JPEG files, then waiting until the OSS store holds
 * the upload and the form holds its key. Submitted forms are read back from the server's store
 * through GuideApi. Further tests check that a closed form leaves the default EventBus and that
 * the traveller count dialog keeps only a confirmed value.
 */
package com.dranoren.travel.ui.home.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.FileUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.ui.my.chain.IssueTravelActivity;
import com.dranoren.travel.ui.my.chain.PersonInofActivity;
import com.yanzhenjie.album.Album;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import travelserver.Account;
import travelserver.GuideApi;
import travelserver.OssApi;
import travelserver.TravelServer;

/**
 * The guide home's forms, reached through its side menu and first tab: the guide certification
 * with its three photos, publishing a trip with its photo, and the trip request form (which opens the
 * destination screen but has no field for its pick; the date comes back as a result). The camera,
 * gallery and crop screens are other apps' here; the test answers them with a small JPEG file.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideFormsTest {

    /**
     * The logged-in account; uploads and submitted forms are checked against its id.
     */
    private Account account;
    private TourGuideActivity guide;

    @Before
    public void setUp() {
        account = Session.login("13700000011");
        // Image addresses are built from this prefix, so it is pointed at the test OSS endpoint.
        Constants.Api.ossPicPre = OssApi.endpoint() + "/";
        // the city the home screen located, offered first on the destination screen
        SPCache.putString("cityId", "530700");
        SPCache.putString("cityName", "丽江");
        // Built after the login and the SPCache city are in place, so the home sees both when it
        // starts.
        guide = Robolectric.buildActivity(TourGuideActivity.class).setup().get();
    }

    @After
    public void idle() {
        // Ends each test with one Await pass whose condition already holds.
        Await.until("idle", () -> true);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Uses GuideScreensTest's helper to build the screen that an activity has started.
        return GuideScreensTest.follow(from, type);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view as a user does, one frame after the last tap (ButterKnife drops taps within a frame). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps an entry of the guide home's side menu. */
    private void menu(int entry) {
        // The side menu is a dialog opened from the toolbar's right icon, and the latest dialog is
        // taken to be that menu.
        tap(guide, R.id.iv_custom_toolbar_right);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The entry is clicked directly, without the frame wait that tap adds.
        menu.findViewById(entry).performClick();
    }

    private static File jpeg(String name) throws IOException {
        // Written into the app's cache directory under a fixed name, so a later call with the same
        // name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 60x40 image in one solid colour, saved at JPEG quality 90, is enough for the forms to
        // load and upload.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E8B57);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Intent answer(String key, File file) {
        // The pick screens answer with a list of paths; this one holds just the single file.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        return new Intent().putStringArrayListExtra(key, paths);
    }

    /**
     * Taps a photo slot, picks the camera or the gallery in the pop-up and answers with a JPEG (and
     * the gallery's crop screen with the cropped file); waits until the slot holds an uploaded key.
     */
    private static String addPhoto(Activity form, int slot, boolean camera, Supplier<String> key) throws IOException {
        // The number of objects already stored, so the wait below can spot exactly one new upload
        // and its index.
        int uploaded = OssApi.keys(TravelServer.store()).size();
        tap(form, slot);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(camera ? R.id.tv_camera : R.id.tv_album).performClick();
        ShadowActivity shadow = shadowOf(form);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Camera requests use code 111 and gallery requests use 110; the gallery path then opens a
        // crop screen with code 112.
        assertEquals(camera ? 111 : 110, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, answer(Album.KEY_OUTPUT_IMAGE_PATH_LIST, jpeg("shot.jpg")));
        if (!camera) {
            ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
            assertEquals(112, crop.requestCode);
            // The form takes the cropped file from its root path as cropped.jpg; renameTo puts a
            // fresh JPEG there and must succeed.
            File cropped = new File(FileUtils.getRootPath(form), "cropped.jpg");
            assertTrue(jpeg("crop.jpg").renameTo(cropped));
            shadow.receiveResult(crop.intent, Activity.RESULT_OK, answer("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
        }
        // Waits on both the store and the form: exactly one new object and a non-empty key from
        // the supplier.
        Await.until("upload", () -> OssApi.keys(TravelServer.store()).size() == uploaded + 1 && !key.get().isEmpty());
        String stored = key.get();
        // The new object sits at index uploaded, and its key must be the one the form keeps.
        assertEquals(OssApi.keys(TravelServer.store()).get(uploaded), stored);
        return stored;
    }

    /** Opens the destination screen from the form and picks the located city. */
    private static void pickDestination(Activity form, int row) {
        // Tapping the form row starts the destination screen; the located city sits in the second
        // row of its list and must be the city set in setUp.
        tap(form, row);
        DestinationActivity destinations = follow(form, DestinationActivity.class);
        RecyclerView list = destinations.findViewById(R.id.rv_level_content);
        View current = GuideScreensTest.row(list, 1).findViewById(R.id.tv_current_city);
        assertEquals("丽江", ((TextView) current).getText().toString());
        tap(current);
        assertTrue(destinations.isFinishing());
    }

    @Test
    public void certificationUploadsThreePhotosAndSendsTheForm() throws IOException {
        menu(R.id.tv_guide_check);
        CheckGuideActivity form = follow(guide, CheckGuideActivity.class);
        assertEquals("导游认证", text(form, R.id.tv_custom_toolbar_title));
        type(form, R.id.et_usersimple_name, "李青");
        tap(form, R.id.lv_card_type);
        // The gender pick is a dialog whose buttons are found by their tag text.
        ViewGroup sexes = ShadowDialog.getLatestDialog().findViewById(R.id.ll_type_buttons);
        tap(sexes.findViewWithTag("女"));
        assertEquals("女", text(form, R.id.lv_card_type));
        type(form, R.id.et_phone, "13700000011");
        pickDestination(form, R.id.lv_gopalce);
        assertEquals("丽江", text(form, R.id.lv_gopalce));
        type(form, R.id.et_userletter, "530702199001011234");
        type(form, R.id.et_username, "D-5307-000123");
        type(form, R.id.et_service, "安全第一，用心讲解");

        // submitting before the photos are there is refused on the screen
        tap(form, R.id.tv_custom_toolbar_right);
        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // The front photo and the work card go through the camera and the back through the gallery
        // and crop, so both pick paths upload.
        String front = addPhoto(form, R.id.img_idcard_front, true, () -> form.ID_Front_IMG);
        String back = addPhoto(form, R.id.img_idcard_back, false, () -> form.ID_Back_IMG);
        String card = addPhoto(form, R.id.img_workcard_reupdate, true, () -> form.Work_Front_IMG);
        for (String key : new String[]{front, back, card}) {
            OssApi.StoredObject object = OssApi.object(TravelServer.store(), key);
            assertEquals(account.id, object.accountId);
            // Each stored object starts with the bytes FF D8, the JPEG start-of-image marker, so
            // the file content itself was uploaded.
            assertEquals((byte) 0xFF, object.content[0]);
            assertEquals((byte) 0xD8, object.content[1]);
        }

        tap(form, R.id.tv_custom_toolbar_right);
        // The form finishes only after the server has accepted the submission, so the test waits
        // for that.
        Await.until("certification sent", form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = GuideApi.auth(TravelServer.store(), account);
        assertEquals("李青", sent.get("name"));
        // The gender "女" is sent as "2".
        assertEquals("2", sent.get("sex"));
        assertEquals("丽江", sent.get("destinationNames"));
        assertEquals("530702199001011234", sent.get("idNum"));
        assertEquals("D-5307-000123", sent.get("guideNum"));
        assertEquals(front, sent.get("idFront"));
        assertEquals(back, sent.get("idBack"));
        assertEquals(card, sent.get("guidePhoto"));
    }

    @Test
    public void aPhotoFillsTheSlotItWasTakenForAndTheClosedFormLeavesTheEventBus() throws IOException {
        menu(R.id.tv_guide_check);
        ActivityController<CheckGuideActivity> screen = Robolectric.buildActivity(CheckGuideActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup();
        CheckGuideActivity form = screen.get();
        // Counted before the camera answer so that the front's upload can be found by its index.
        int uploaded = OssApi.keys(TravelServer.store()).size();
        tap(form, R.id.img_idcard_front);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_camera).performClick();
        ShadowActivity shadow = shadowOf(form);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, answer(Album.KEY_OUTPUT_IMAGE_PATH_LIST, jpeg("front.jpg")));
        // the user goes on to the back of the card while the front is still uploading
        tap(form, R.id.img_idcard_back);
        // Waits for whichever key the upload fills, then checks that it went to the front slot
        // that started it and not to the back slot tapped since.
        Await.until("upload", () -> !form.ID_Front_IMG.isEmpty() || !form.ID_Back_IMG.isEmpty());
        assertEquals(OssApi.keys(TravelServer.store()).get(uploaded), form.ID_Front_IMG);
        assertEquals("", form.ID_Back_IMG);

        // The form is registered on the default EventBus while open; finishing it and running it
        // through destroy must unregister it.
        assertTrue(EventBus.getDefault().isRegistered(form));
        form.finish();
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(form));
    }

    @Test
    public void selfMenuEntryOpensThePersonalInfo() {
        menu(R.id.tv_self);
        follow(guide, PersonInofActivity.class);
    }

    @Test
    public void publishesATripWithItsPhoto() throws IOException {
        menu(R.id.tv_guide_manage);
        TravelManagerActivity manager = follow(guide, TravelManagerActivity.class);
        tap(manager, R.id.tv_custom_toolbar_right);
        IssueTravelActivity form = follow(manager, IssueTravelActivity.class);
        // The trip code is already filled in when the form opens, and it is eight characters long.
        String code = text(form, R.id.tv_travel_code);
        assertEquals(8, code.length());

        type(form, R.id.et_theme, "丽江古城三日游");
        pickDestination(form, R.id.lv_destination);
        assertEquals("丽江", text(form, R.id.tv_destination));
        type(form, R.id.et_content, "古城夜景与玉龙雪山");
        // The counter shows the length of the content against a limit of 200; the text typed above
        // has nine characters.
        assertEquals("9/200", text(form, R.id.tv_text_count));

        // Publishing without a photo is refused on screen, and nothing reaches the server.
        tap(form, R.id.tv_package_manage);
        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
        assertTrue(GuideApi.trips(TravelServer.store()).isEmpty());

        // The add button hides once the photo is in; from then on the supplier reports the first
        // stored key, and addPhoto compares it with the new object at index uploaded.
        String image = addPhoto(form, R.id.img_add, false,
                () -> form.findViewById(R.id.img_add).getVisibility() == View.GONE ? OssApi.keys(TravelServer.store()).get(0) : "");
        tap(form, R.id.tv_package_manage);
        Await.until("trip published", form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> trips = GuideApi.trips(TravelServer.store());
        assertEquals(1, trips.size());
        Map<String, String> trip = trips.get(0);
        assertEquals(code, trip.get("code"));
        assertEquals("丽江古城三日游", trip.get("theme"));
        // The destination id sent is that of the located city set in setUp.
        assertEquals("530700", trip.get("destinationId"));
        assertEquals("丽江", trip.get("destinationName"));
        assertEquals("古城夜景与玉龙雪山", trip.get("brightSpot"));
        assertEquals(image, trip.get("image"));
        // The owner is sent as the account id in string form.
        assertEquals(String.valueOf(account.id), trip.get("accountId"));
    }

    @Test
    public void tripRequestFormOpensTheDestinationsAndTakesTheDate() {
        ViewPager pager = guide.findViewById(R.id.cvp_guide_result);
        // The home opens on its first page, the trip request form.
        assertEquals(0, pager.getCurrentItem());
        // This form has no field for the pick, so only the destination screen's finishing is
        // checked.
        pickDestination(guide, R.id.ll_go_where);

        tap(guide, R.id.ll_go_date);
        ShadowActivity shadow = shadowOf(guide);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(DateSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker itself is not run; its result is answered directly with a date in its
        // yyyy-MM-dd form.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("date", "2030-05-01"));
        assertEquals("2030-05-01", text(guide, R.id.tv_go_date));

        type(guide, R.id.et_input_need, "需要接送机");
        // The counter shows the characters typed against a limit of 500.
        assertEquals("5/500", text(guide, R.id.nums_tv));
    }

    @Test
    public void aClosedTripFormNoLongerHearsDestinationPicks() {
        menu(R.id.tv_guide_manage);
        TravelManagerActivity manager = follow(guide, TravelManagerActivity.class);
        tap(manager, R.id.tv_custom_toolbar_right);
        Intent next = shadowOf(manager).getNextStartedActivity();
        // Built from the started intent through a controller, so the test can drive the form's
        // lifecycle.
        ActivityController<IssueTravelActivity> form = Robolectric.buildActivity(IssueTravelActivity.class, next).setup();
        assertTrue(EventBus.getDefault().isRegistered(form.get()));

        // Running the form through destroy, without calling finish, is enough for it to leave the
        // EventBus.
        form.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(form.get()));
    }

    /** Turns the traveller count wheel of the open dialog by one item, as a finger does. */
    private static void turnWheelOneDown(Dialog dialog) {
        View wheel = dialog.findViewById(R.id.select_sex_wv);
        // One wheel item is taken to be 40dp, converted to pixels for the display's density.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        // A down, then a move upward by one item height 20 ms later, then an up at the same point
        // make a drag that advances the wheel by one item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 100 - item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, 100 - item, 0));
    }

    @Test
    public void travellerCountTakesOnlyWhatIsConfirmed() {
        tap(guide, R.id.ll_go_num);
        Dialog first = ShadowDialog.getLatestDialog();
        turnWheelOneDown(first);
        tap(first.findViewById(R.id.tv_bottom_positive));
        // One turn and a confirm give 2, so the wheel opened at 1.
        assertEquals("2", text(guide, R.id.go_num_tv));

        // turned to 3, then cancelled
        tap(guide, R.id.ll_go_num);
        Dialog cancelled = ShadowDialog.getLatestDialog();
        turnWheelOneDown(cancelled);
        tap(cancelled.findViewById(R.id.tv_bottom_negative));
        // Cancelling closes the dialog and keeps the last confirmed value.
        assertFalse(cancelled.isShowing());
        assertEquals("2", text(guide, R.id.go_num_tv));

        // opened again at 2 and confirmed as it is
        tap(guide, R.id.ll_go_num);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_positive));
        assertEquals("2", text(guide, R.id.go_num_tv));
    }
}
