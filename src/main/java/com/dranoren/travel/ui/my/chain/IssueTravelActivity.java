/*
 * Lets the user compose and publish a trip with a title, a destination, a description, one picture
 * and a random 8-character code shown on screen. The picture comes from the camera (request 111,
 * compressed) or from the album (110, then cropped under request 112). It is uploaded to Alibaba
 * Cloud OSS with temporary credentials that getOssMsg fetches, and the resulting object key is
 * kept in headPicStr and shown through headHandle. The destination arrives as a SelectCityModel
 * EventBus event that fills cityId and cityName. Publishing runs only after checkStatue accepts
 * every field; addTrip then posts them and closes the screen on code 1.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.tool.ChoosePhotoWaysUtils;
import com.dranoren.travel.tool.FileUtils;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.NumRandomTools;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.chain.DestinationActivity;
import com.dranoren.travel.ui.home.model.OssModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.widget.edittext.ClearableEditText;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 类描述：发布行程
 */
public class IssueTravelActivity extends BaseAct {
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.te_text)
    TextView teText;
    @BindView(R.id.et_theme)
    ClearableEditText etTheme;
    @BindView(R.id.tv_travel_code)
    TextView tvTravelCode;
    @BindView(R.id.img_content)
    ImageView imgContent;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.view_div)
    View viewDiv;
    @BindView(R.id.tv_package_manage)
    TextView tvPackageManage;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.lv_destination)
    LinearLayout lvDestination;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_issue;
    }

    /**
     * Starts this screen with a bare intent; it needs no extras because init creates all of its
     * state.
     */
    public static void newinstance(Context context) {
        Intent intent = new Intent(context, IssueTravelActivity.class);
        context.startActivity(intent);
    }

    /**
     * The 8-character code is generated once per screen open and is later sent as "code". EventBus
     * registration lets a destination pick update this screen until it is destroyed.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to come first, because tvTravelCode and the other annotated fields stay null
        // until it runs.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("发布行程");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(IssueTravelActivity.this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // Each edit rewrites the counter as the current length over 200, so 57 characters show
        // "57/200". The views here are looked up through loadingPageView rather than taken from
        // the ButterKnife fields.
        EditText text = loadingPageView.findViewById(R.id.et_content);
        tv_text_count = loadingPageView.findViewById(R.id.tv_text_count);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_text_count.setText(s.length() + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvTravelCode.setText(NumRandomTools.RandomData(8));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed activity or delivering city
        // events to its dead views.
        EventBus.getDefault().unregister(this);
    }

    private TextView tv_text_count;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera path (111): only the first returned image is used. Luban compresses it, and the
        // compressed file is uploaded if it exists; compression errors are ignored, so no upload
        // happens in that case.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            List<String> result = Album.parseResult(data);
            if (result.size() == 0) {
                return;
            }
            Luban.with(this)
                    .load(new File(result.get(0))).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {//压缩成功后直接上传
                    if (file.exists()) {
                        Logger.e("permission", "i come here2222");
                        getOssMsg(file);
                    } else {
                        ToastUtils.showShort("无存储空间, 保存头像");
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            }).launch();
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            // Album path (110): the picked images go to Durban for a square crop capped at
            // 500x500, written under FileUtils.getRootPath, and the crop result comes back as
            // request 112.
            Durban.with(this)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                    .inputImagePaths(Album.parseResult(data))
                    .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                    .aspectRatio(1, 1)
                    .maxWidthHeight(500, 500)
                    .requestCode(112)
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            // Crop result (112): the output is passed to the media scanner before the empty check,
            // then the first cropped file is uploaded without further compression.
            List<String> pathList = Durban.parseResult(data);
            new MediaScanner(this).scan(pathList);
            if (pathList.size() == 0) {
                return;
            }
            if (new File(pathList.get(0)).exists()) {
                Logger.e("permission", "i come here2222");
                getOssMsg(new File(pathList.get(0)));
            } else {
                ToastUtils.showShort("无存储空间, 保存头像");
            }
        }
    }

    /**
     * Filled only by a destination event; while these are empty strings, checkStatue refuses
     * publishing.
     */
    String cityId = "";
    String cityName = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object o) {
        // Any posted object reaches this subscriber, but only SelectCityModel is acted on, and it
        // replaces the shown name, cityId and cityName together.
        if (o instanceof SelectCityModel) {
            tvDestination.setText(((SelectCityModel) o).getAreaName());
            cityId = ((SelectCityModel) o).getAreaId() + "";
            cityName = ((SelectCityModel) o).getAreaName() + "";
        }
    }

    /**
     * Created with the main thread's looper when the activity is built, so message 0 from the
     * upload callback touches imgAdd and imgContent on the UI thread. It hides the add icon and
     * loads the picture from the OSS prefix plus the uploaded key.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                imgAdd.setVisibility(View.GONE);
                GlideUtils.loadCustomeImg(imgContent, Constants.Api.ossPicPre + headPicStr);
            }
        }

    };


    /**
     * Starts an asynchronous put of parentPath under the given object key, with progress only
     * logged. The return value reports whether the task had already completed when asyncPutObject
     * returned; the actual outcome arrives through the callbacks below.
     */
    private boolean sendUpFileRequest(OSS mOss, String bucket, String object, File parentPath) {
        PutObjectRequest request = new PutObjectRequest(bucket, object, parentPath.getPath());
        //上传进度
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask<PutObjectResult> resultOSSAsyncTask = mOss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                try {
                    // checkStatue requires this stored key and addTrip sends it as image, so it is
                    // set before the handler message that displays it.
                    headPicStr = request.getObjectKey();
                    headHandle.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException
                    serviceException) {
                // A failure is only logged and headPicStr keeps its earlier value, so if the first
                // upload fails, publishing stays blocked.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    String errorCode = serviceException.getErrorCode();
                    String requestId = serviceException.getRequestId();
                    String hostId = serviceException.getHostId();
                    String rawMessage = serviceException.getRawMessage();
                    Logger.e("ErrorCode", errorCode);
                    Logger.e("RequestId", requestId);
                    Logger.e("HostId", hostId);
                    Logger.e("RawMessage", rawMessage);
                }
            }
        });

        if (resultOSSAsyncTask != null && resultOSSAsyncTask.isCompleted()) {
            return true;
        }
        return false;
    }

    private String headPicStr = "";

    /**
     * Builds a fresh OSS client from the temporary STS key, secret and token, with 15-second
     * connect and socket timeouts, at most 5 parallel requests and 2 retries, then uploads under a
     * generated key.
     */
    private void sendUpLoadFile(File avatarFile, String key, String secret, String token,
                                final String endPoint, final String bucketName) {
        OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(key, secret, token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        final OSS oss = new OSSClient(aty, endPoint, ossCredentialProvider, conf);
        // Math.random() lies in [0,1), so the number falls in 100000..699999. For example, 0.5
        // gives (3+1)*100000 = 400000.png, which FileUtils.createContent turns into the object
        // key.
        String timStr="" + ((int) ((Math.random() * 6 + 1) * 100000)) + ".png";
        String headerUrl = FileUtils.createContent(timStr);
        sendUpFileRequest(oss, bucketName, headerUrl, avatarFile);
    }

    /**
     * Requests upload credentials, signed with an Md5Utils hash of a fixed string plus the saved
     * login token. The map step passes the model through unchanged, and the response's key id,
     * secret, security token, domain and bucket feed sendUpLoadFile.
     */
    public void getOssMsg(final File avatarPath) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", Md5Utils.encryptH("SIGN_SECRET_PLACEHOLDER"));
        params.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, IssueTravelActivity.this, InsuranceApiFactory.getmHomeApi().getKey(params)
                .map(new Func1<OssModel, OssModel>() {
                    @Override
                    public OssModel call(OssModel ossModel) {
                        return ossModel;
                    }
                }), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel ossModel) {
                String key = ossModel.getData().getAccessKeyId();
                String secret = ossModel.getData().getAccessKeySecret();
                String token = ossModel.getData().getSecurityToken();
                String endPoint = ossModel.getData().getDomain();
                String bucket = ossModel.getData().getBucket();
                sendUpLoadFile(avatarPath, key, secret, token, endPoint, bucket);
            }
        });

    }

    /**
     * Shows the chooser anchored at the bottom; item 1 opens the camera (111), and any other item
     * opens the single-choice album with two columns and a camera tile (110).
     */
    private void showPhoto() {
        ChoosePhotoWaysUtils photoWaysUtils;
        photoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                if (position == 1) {
                    Album.camera(IssueTravelActivity.this)
                            .start(111);
                } else {
                    Album.albumRadio(IssueTravelActivity.this)
                            .toolBarColor(ContextCompat.getColor(IssueTravelActivity.this, R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(IssueTravelActivity.this, R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(IssueTravelActivity.this, R.color.black))
                            .columnCount(2)
                            .camera(true)
                            .start(110);
                }

            }
        });
        photoWaysUtils.showAtLocation(tvTravelCode,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * The add icon and the picture both reopen the chooser, so a picture can be replaced; the
     * publish button runs addTrip only after checkStatue passes.
     */
    @OnClick({R.id.img_content, R.id.tv_package_manage,R.id.img_add, R.id.lv_destination})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.lv_destination:
                startActivity(new Intent(IssueTravelActivity.this, DestinationActivity.class));
                break;
            case R.id.img_add:
                showPhoto();
                break;
            case R.id.img_content:
                showPhoto();
                break;
            case R.id.tv_package_manage:
                if (checkStatue() == false) {
                    Toast.makeText(aty, "请先完善信息", Toast.LENGTH_SHORT).show();
                } else {
                    addTrip();
                }
                break;
        }
    }

    /**
     * True only when theme, destination text, description, uploaded image key and cityId are all
     * non-empty. Theme, destination and description are checked after trimming, so input made only
     * of whitespace fails.
     */
    public boolean checkStatue() {
        return etTheme.getText().toString().trim().equals("") == false
                && tvDestination.getText().toString().trim().equals("") == false
                && etContent.getText().toString().trim().equals("") == false
                && TextUtils.isEmpty(headPicStr) == false
                && etContent.getText().toString().trim().equals("") == false
                && TextUtils.isEmpty(cityId) == false;
    }

    /**
     * Sends the trip with the saved token, a fixed guideTripId of 1 and an empty guideId; theme
     * and description are sent untrimmed.
     */
    public void addTrip() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        params.put("guideTripId", "1");
        params.put("guideId", "");
        params.put("code", "" + tvTravelCode.getText().toString());
        params.put("destinationId", "" + cityId);
        params.put("destinationName", "" + cityName);
        params.put("theme", "" + etTheme.getText().toString());
        params.put("brightSpot", "" + etContent.getText().toString());
        params.put("image", "" + headPicStr);
        HttpUtils.invoke(this, IssueTravelActivity.this, InsuranceApiFactory.getmHomeApi()
                .addTrip(params), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel comModel) {
                // Code 1 means success and closes the screen; any other code shows the server
                // message and keeps the input for another try.
                if (comModel.getCode() == 1) {
                    Toast.makeText(IssueTravelActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(IssueTravelActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
