/*
 * Collects a guide certification form (name, sex, phone, destination, ID number, guide number,
 * service statement and three photos) and submits it in one request. Tapping a photo records its
 * slot in type and opens a chooser. A camera result is compressed and an album result is cropped
 * first; then getOssMsg fetches temporary storage credentials, sendUpLoadFile builds an OSS client
 * and sendUpFileRequest uploads the file under a random key. The upload callback passes the key
 * and slot to headHandle, which shows the picture and stores the key in that slot's field. The
 * toolbar's right button runs checkStatue, and CheckGuide posts the form only when nothing is
 * blank; a destination picked on another screen arrives as a SelectCityModel event.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.model.OssModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.widget.TypeSelectButtonDialog;
import com.dranoren.travel.widget.edittext.ClearableEditText;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 导游认证
 */

public class CheckGuideActivity extends BaseAct {

    @BindView(R.id.et_usersimple_name)
    ClearableEditText etUsersimpleName;
    @BindView(R.id.tv_idcard_reupdate)
    TextView tvIdcardReupdate;
    @BindView(R.id.img_workcard_reupdate)
    ImageView imgWorkcardReupdate;
    @BindView(R.id.img_idcard_back)
    ImageView imgIdcardBack;
    @BindView(R.id.lv_card_type)
    TextView lvCardType;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.et_phone)
    ClearableEditText etPhone;
    @BindView(R.id.et_userletter)
    ClearableEditText etUserletter;
    @BindView(R.id.et_username)
    ClearableEditText etUsername;
    @BindView(R.id.img_idcard_front)
    ImageView imgIdcardFront;
    @BindView(R.id.lv_gopalce)
    TextView lvGopalce;
    @BindView(R.id.et_service)
    ClearableEditText etService;
    @BindView(R.id.tv_workcard_reupdate)
    TextView tvWorkcardReupdate;

    /**
     * Opens this screen from any context; no extras are passed, so the screen gets no prefilled
     * data from its caller.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, CheckGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_check;
    }

    /**
     * A new dialog is built on each tap of the sex row and stored here so sexSelectListen can
     * dismiss it after a choice.
     */
    private TypeSelectButtonDialog typeSelectButtonDialog;

    /**
     * The slot the next chosen photo fills: 1 is the ID front, 2 the ID back, 3 the work card. It
     * is read when the photo comes back and travels with its upload, so tapping another slot
     * before the upload completes does not move the result to that slot.
     */
    int type = 0; // 1为身份证正面 2为身份证反面 3为工作证

    /**
     * Key of the most recently finished upload, whatever its slot; submission reads the per-slot
     * fields below, not this one.
     */
    private String headPicStr;
    /**
     * Storage keys of the uploaded photos. Each stays empty until an upload for its slot succeeds
     * and is emptied again by the re-upload taps, and checkStatue treats an empty key as a missing
     * photo.
     */
    String ID_Front_IMG = "";
    String ID_Back_IMG = "";
    String Work_Front_IMG="";
    private int submitType = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        setTitle("导游认证");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // Pairs with the unregister in onDestroy; while registered, onEventMainThread receives
        // SelectCityModel events that fill the destination row.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The tapped button's tag, read as a String, becomes the sex text, which checkSex converts to
     * a code when the form is sent.
     */
    View.OnClickListener sexSelectListen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lvCardType.setText((String) v.getTag());
            typeSelectButtonDialog.dismiss();
        }
    };


    //获取oss key
    public void getOssMsg(final File file, final int slot) {
        // The credential request carries a hash from Md5Utils.encryptH and the cached login token;
        // the slot is not used here and is only passed on to the upload.
        Map<String, String> map = new HashMap<>();
        map.put("sign", Md5Utils.encryptH("YOUR_SIGN_SECRET"));
        map.put("token", SPCache.getString("token", ""));
        // The map step returns each model unchanged, so the observable yields the server response
        // as it is.
        final Observable<OssModel> ossModelObservable = InsuranceApiFactory.getmHomeApi()
                .getKey(map)
                .map(new Func1<OssModel, OssModel>() {
                    @Override
                    public OssModel call(OssModel ossModel) {
                        return ossModel;
                    }
                });
        // On a response, the key id, secret, security token, domain and bucket from getData go to
        // the upload together with the slot captured when the photo came back.
        HttpUtils.invoke(this, this, ossModelObservable, new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel ossModel) {
                sendUpLoadFile(file, ossModel.getData().getAccessKeyId(), ossModel.getData().getAccessKeySecret(), ossModel.getData().getSecurityToken(), ossModel.getData().getDomain(), ossModel.getData().getBucket(), slot);
            }
        });
    }

    //上传oss
    private void sendUpLoadFile(final File file, String keyId, String keySecrtity, String security, String endpoint, String bucket, int slot) {
        // A new client is built for every upload from the short-lived key id, secret and token, so
        // each photo uses the credentials fetched for it.
        OSSCredentialProvider credentialProvider;
        credentialProvider = new OSSStsTokenCredentialProvider(keyId
                , keySecrtity
                , security);

        ClientConfiguration conf = new ClientConfiguration();
        //连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        //Socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        //最大并发请求数5个
        conf.setMaxConcurrentRequest(5);
        //失败后最大重试次数2次
        conf.setMaxErrorRetry(2);

        //开启OSSlog
        OSSLog.enableLog();

        OSS oss;
        // The domain from the credential response serves as the endpoint.
        oss = new OSSClient(aty, endpoint, credentialProvider, conf);


        // The object name is a UUID with its dashes removed plus .png (32 hex digits, then .png),
        // passed through FileUtils.createContent; the random part makes a clash between two
        // uploads unlikely.
        String objectKey = FileUtils.createContent(UUID.randomUUID().toString().replace("-", "") + ".png");
        sendUpFileRequest(oss, bucket, objectKey, file, slot);
    }

    /**
     * Starts an asynchronous put of the local file and returns at once. The outcome reaches the
     * activity only through the completion callback, so the returned flag only tells whether the
     * task had already finished at the moment it was checked.
     */
    private boolean sendUpFileRequest(OSS oss, String bucket, String objectKey, File file, final int slot) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, file.getPath());

        // Progress is only logged; nothing on screen shows it.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // No view is touched inside these callbacks; success is handed to headHandle, whose
        // handleMessage does the screen updates.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // The key and its slot travel in the message, so a later success cannot
                    // overwrite them before headHandle reads them.
                    headPicStr = request.getObjectKey();
                    // what is 0, arg1 carries the slot (1, 2 or 3), arg2 is unused and obj holds
                    // the object key.
                    headHandle.obtainMessage(0, slot, 0, request.getObjectKey()).sendToTarget();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failed upload sends nothing to headHandle, so the slot keeps its previous
                // picture and key and checkStatue still sees whatever it held before.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        // For example, a put still running right after asyncPutObject returns gives false here.
        if (task != null) {
            if (task.isCompleted()) {
                return true;
            }
            return false;
        }
        return false;

    }

    /**
     * Built with the no-argument constructor, so messages are handled on the thread that creates
     * the activity, which is the thread allowed to change its views.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // A slot other than 1, 2 or 3 changes no picture and no key. For example, a key
                // arriving with arg1 = 2 shows ossPicPre plus that key in imgIdcardBack and stores
                // the key in ID_Back_IMG.
                headPicStr = (String) msg.obj;
                //显示上传后的图片并记录其路径
                if (msg.arg1 == 1) {
                    GlideUtils.loadCustomeImg(imgIdcardFront, Constants.Api.ossPicPre + headPicStr);
                    ID_Front_IMG = headPicStr;
                }
                if (msg.arg1 == 2) {
                    GlideUtils.loadCustomeImg(imgIdcardBack, Constants.Api.ossPicPre + headPicStr);
                    ID_Back_IMG = headPicStr;
                }
                if (msg.arg1 == 3) {
                    GlideUtils.loadCustomeImg(imgWorkcardReupdate, Constants.Api.ossPicPre + headPicStr);
                    Work_Front_IMG = headPicStr;
                }

            }
        }
    };

    //申请导游认证
    public void CheckGuide() {
        // Every value is read when submit is tapped, so edits made up to that moment are included;
        // the three photo entries are storage keys from headHandle, not local file paths.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("name", etUsersimpleName.getText().toString() + "");
        // Sex is sent as a code: the text 男 becomes 1, 女 becomes 2, and any other text becomes
        // empty.
        map.put("sex", checkSex(lvCardType.getText().toString()) + "");
        map.put("phone", etPhone.getText().toString() + "");
        map.put("destinationNames", lvGopalce.getText().toString() + "");
        map.put("idNum", etUserletter.getText().toString() + "");
        map.put("idFront", ID_Front_IMG + "");
        map.put("idBack", ID_Back_IMG + "");
        map.put("guideNum", etUsername.getText().toString() + "");
        map.put("guidePhoto", Work_Front_IMG + "");
        map.put("serviceTenet", etService.getText().toString() + "");
        final Observable<ComModel> comModelObservable = InsuranceApiFactory.getmHomeApi()
                .auth(map);
        HttpUtils.invoke(this, this, comModelObservable, new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel comModel) {
                // Code 1 shows the server message and closes the screen; any other code shows the
                // message and leaves the form open for correction.
                if (comModel.getCode() == 1) {
                    Toast.makeText(CheckGuideActivity.this, comModel.getMsg() + "", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(CheckGuideActivity.this, comModel.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //格式化出性别
    public String checkSex(String sex) {
        // Matches exact text only, so 男 gives 1, 女 gives 2, and anything else, empty text
        // included, gives an empty string.
        String retuStr = "";
        if (sex.equals("男")) {
            retuStr = "1";
        }
        if (sex.equals("女")) {
            retuStr = "2";
        }
        return retuStr;
    }

    //检查是否有未填写的项
    public boolean checkStatue() {
        // Returns true as soon as any required entry is blank and false only when all ten are
        // filled. The checks run in form order and stop at the first gap. A photo counts as filled
        // only after its upload has succeeded, because the keys are written in headHandle.
        boolean isOk = false;
        if (TextUtils.isEmpty(etUsersimpleName.getText().toString())) {
            isOk = true;
            return isOk;
        } else if (TextUtils.isEmpty(lvCardType.getText().toString())) {
            isOk = true;
            return isOk;
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            isOk = true;
            return isOk;
        } else if (TextUtils.isEmpty(lvGopalce.getText().toString())) {
            isOk = true;
            return isOk;
        } else if (TextUtils.isEmpty(etUserletter.getText().toString())) {
            isOk = true;
            return isOk;
        } else if (TextUtils.isEmpty(ID_Front_IMG)) {
            isOk = true;
            return isOk;
        } else if (TextUtils.isEmpty(ID_Back_IMG)) {
            isOk = true;
            return isOk;
        } else if (TextUtils.isEmpty(etUsername.getText().toString())) {
            isOk = true;
            return isOk;
        } else if (TextUtils.isEmpty(Work_Front_IMG)) {
            isOk = true;
            return isOk;
        } else if (TextUtils.isEmpty(etService.getText().toString())) {
            isOk = true;
            return isOk;
        }

        return isOk;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes form the photo flow: 111 is a camera shot that is compressed and
        // uploaded, 110 is an album pick that is sent on for a 1:1 crop of at most 500 by 500, and
        // 112 is the cropped file, which is uploaded. The slot is copied before compression starts
        // because compression finishes later, and type may change in between.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            ArrayList<String> mPathList = Album.parseResult(data);
            // Only the first returned path is used; an empty list ends here and nothing is
            // uploaded.
            if (mPathList.size() == 0) {
                return;
            }
            final int slot = type;
            Luban.with(this)
                    .load(new File(mPathList.get(0)))                     //传入要压缩的图片
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }

                        // Only this path uploads. If the compressed file does not exist, a toast
                        // is shown, and onError does nothing, so in both cases the slot keeps what
                        // it had.
                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            if (file.exists()) {
                                Logger.e("permission", "i come here2222");
                                getOssMsg(file, slot);
                            } else {
                                ToastUtils.showShort("无存储空间, 保存头像");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                        }
                    }).launch();    //启动压缩


        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            // 裁剪选中的图片
            Durban.with(CheckGuideActivity.this)
                    // 设置 Toolbar 颜色。
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    // 设置状态栏颜色。
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    // 设置导航栏颜色。
                    .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                    .inputImagePaths(Album.parseResult(data))
                    // 输出目录。
                    .outputDirectory(FileUtils.getRootPath(CheckGuideActivity.this).getAbsolutePath())
                    // 裁剪比例。
                    .aspectRatio(1, 1)
                    // 输出图片大小。
                    .maxWidthHeight(500, 500)
                    .requestCode(112)
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            // The gallery scan covers every cropped path and runs before the empty check. Only the
            // first file is uploaded, into the slot type holds at this moment.
            ArrayList<String> resultPathList = Durban.parseResult(data);
            // 通知gallery更新
            new MediaScanner(this).scan(resultPathList);

            if (resultPathList.size() == 0) {
                return;
            }
            File file = new File(resultPathList.get(0));
            if (file.exists()) {
                Logger.e("permission", "i come here2222");
                getOssMsg(file, type);
            } else {
                ToastUtils.showShort("无存储空间, 保存头像");
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Submits only when checkStatue finds nothing blank; otherwise a toast asks the user
            // to complete the form, and no request is sent.
            case R.id.tv_custom_toolbar_right:
                if (!checkStatue()) {
                    CheckGuide();
                } else {
                    Toast.makeText(aty, "请先完善信息", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    /**
     * Runs on the main thread, so it can write lvGopalce directly; events of any other type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object message) {
        if (message instanceof SelectCityModel) {
            SelectCityModel model = (SelectCityModel) message;
            lvGopalce.setText(model.getAreaName());
        }
    }

    /**
     * The two re-upload texts clear slots instead of picking photos: the ID one resets both ID
     * pictures and keys together, and the work card one resets only its own. Tapping a photo sets
     * type before the chooser opens, and that value decides where the next result lands.
     */
    @OnClick({R.id.lv_card_type, R.id.lv_gopalce, R.id.tv_idcard_reupdate, R.id.img_idcard_front, R.id.img_idcard_back, R.id.tv_workcard_reupdate, R.id.img_workcard_reupdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lv_card_type:
                ArrayList<String> datas = new ArrayList<>();
                datas.add("男");
                datas.add("女");
                typeSelectButtonDialog = new TypeSelectButtonDialog(this, datas);
                typeSelectButtonDialog.setOnClickListener(sexSelectListen);
                typeSelectButtonDialog.show();
                break;
            case R.id.lv_gopalce:
                // The chosen destination comes back through onEventMainThread, not through an
                // activity result.
                startActivity(new Intent(this, DestinationActivity.class));
                break;


            case R.id.tv_idcard_reupdate:
                imgIdcardFront.setImageResource(R.mipmap.ic_guide_front_bg);
                imgIdcardBack.setImageResource(R.mipmap.ic_guide_back_bg);
                ID_Front_IMG = "";
                ID_Back_IMG = "";
                break;
            case R.id.img_idcard_front:
                type = 1;
                showPhoto();
                break;
            case R.id.img_idcard_back:
                type = 2;
                showPhoto();
                break;
            case R.id.tv_workcard_reupdate:
                imgWorkcardReupdate.setImageResource(R.mipmap.ic_data_license_bg);
                Work_Front_IMG = "";
                break;
            case R.id.img_workcard_reupdate:
                type = 3;
                showPhoto();
                break;
        }
    }

    //展开选择图片界面
    private void showPhoto() {
        // Position 1 opens the camera with request 111. Any other position opens a single-pick
        // album with request 110, whose two-column grid also offers a camera cell. The dialog is
        // shown at the bottom, with imgWorkcardReupdate as its parent.
        ChoosePhotoWaysUtils uploadPhotoDialog = new ChoosePhotoWaysUtils(CheckGuideActivity.this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                if (position == 1) {
                    Album.camera(CheckGuideActivity.this)
                            .start(111);

                } else {
                    Album.albumRadio(CheckGuideActivity.this)

                            .toolBarColor(ContextCompat.getColor(CheckGuideActivity.this, R.color.colorPrimary))     // 设置 Toolbar 颜色。
                            .statusBarColor(ContextCompat.getColor(CheckGuideActivity.this, R.color.colorPrimaryDark))    // 设置状态栏颜色。
                            .navigationBarColor(ActivityCompat.getColor(CheckGuideActivity.this, R.color.black))  // 设置导航栏颜色。
                            .columnCount(2)           // 照片列表的列数。
                            .camera(true)             // 照片列表是否显示拍照。
                            .start(110);
                }
            }
        });
        uploadPhotoDialog.showAtLocation(imgWorkcardReupdate, Gravity.BOTTOM, 0, 0);
    }
}
