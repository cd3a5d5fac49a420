/*
 * Takes a written report with optional photos and posts it to the server; the intent type sets the
 * title and goes with the report. A photo comes from the camera or the album and is cropped to a
 * square. It is then uploaded to object storage: getOssMsg fetches temporary credentials,
 * sendUpLoadFile builds a client and a random object name, and sendUpFileRequest starts an
 * asynchronous put. That put's success callback sends the object key through headHandle, which
 * adds it to the picker. On submit, addFeedBack joins the picker's items with commas and sends
 * them with the text and type.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.tool.ChoosePhotoWaysUtils;
import com.dranoren.travel.tool.FileUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.tool.glide.Loader;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.model.OssModel;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.ImageBean;
import com.dranoren.travel.widget.imageshowpickerview.ImageShowPickerBean;
import com.dranoren.travel.widget.imageshowpickerview.ImageShowPickerListener;
import com.dranoren.travel.widget.imageshowpickerview.ImageShowPickerView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/***
 * 意见反馈页面, 以及故障报修  只需要 传了type
 *  type = 1 是 故障报修
 *  其他 是 意见反馈
 */
public class FeedBackDetailActivity extends BaseAct {
    /**
     * Compared with the "type" extra in init; only TYPE_FAULT switches the screen to the
     * fault-report title.
     */
    public static int TYPE_FAULT = 1;
    public static int TYPE_SUME = 2;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_textleng)
    TextView tvTextleng;
    @BindView(R.id.it_picker_view)
    ImageShowPickerView itPickerView;

    /**
     * Starts empty and is handed to the picker in init; photos added later go through
     * itPickerView.addData, and addFeedBack reads itPickerView.getDataList(), not this field.
     */
    private ArrayList<ImageBean> list;
    /**
     * Read from the intent in init and sent unchanged as the "type" form field by addFeedBack.
     */
    int type;

    /**
     * The type reaches the screen only through the "type" extra that init reads.
     */
    public static void instance(Context aty, int type) {
        Intent intent = new Intent(aty, FeedBackDetailActivity.class);
        intent.putExtra("type", type);
        aty.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback_detail;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        // A missing extra gives 0, so the screen shows the feedback title and addFeedBack sends
        // type 0.
        type = getIntent().getIntExtra("type", 0);
        if (type == TYPE_FAULT) {
            this.setTitle("故障报修");
        } else {
            this.setTitle("意见反馈");
        }
        // Labels the submit action; onClick treats clicks on tv_custom_toolbar_right as submit.
        this.setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500 after each edit, e.g. 12 characters gives
                // "12/500".
                tvTextleng.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list = new ArrayList<>();
        itPickerView.setImageLoaderInterface(new Loader());
        itPickerView.setNewData(list);
        itPickerView.setShowAnim(true);
        // Only the add tile does anything here: it opens the photo-source popup. The delete and
        // picture callbacks are empty.
        itPickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int position) {
                // 这里添加照片
                showPhoto();
            }

            @Override
            public void delOnClickListener(int position, int index) {
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int dePosition) {
            }
        });

        itPickerView.show();

    }

    /**
     * Replaces the picker content with eight sample images, two loop passes of four. It also swaps
     * in a listener whose add tile appends another sample and whose delete tile toasts the
     * position and index.
     */
    public void textdata() {
        List<ImageBean> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageBean itImageBean = new ImageBean("http://img02.tooopen.com/images/20140504/sy_60294738471.jpg");
            list.add(itImageBean);
            ImageBean itImageBean1 = new ImageBean("http://pic.58pic.com/58pic/16/62/63/97m58PICyWM_1024.jpg");
            list.add(itImageBean1);
            ImageBean itImageBean2 = new ImageBean("http://pic78.huitu.com/res/20160604/1029007_20160604114552332126_1.jpg");
            list.add(itImageBean2);
            ImageBean itImageBean3 = new ImageBean("http://img05.tooopen.com/images/20150531/tooopen_sy_127457023651.jpg");
            list.add(itImageBean3);
        }
        itPickerView.setImageLoaderInterface(new Loader());
        itPickerView.setNewData(list);
        itPickerView.setShowAnim(true);
        itPickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int position) {
                // 这里添加照片
                itPickerView.addData(new ImageBean("http://pic78.huitu.com/res/20160604/1029007_20160604114552332126_1.jpg"));
            }

            @Override
            public void delOnClickListener(int position, int index) {
                Toast.makeText(aty, position + "------" + index, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int dePosition) {
            }
        });
        itPickerView.show();
    }


    //Dialog
    private void showPhoto() {
        // Position 1 opens the camera with request code 111. Any other position opens the
        // single-pick album, with two columns and an in-album camera, under request code 110. Both
        // results come back in onActivityResult.
        ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(FeedBackDetailActivity.this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                if (position == 1) {
                    // 进入相机 拍照 获取照片
                    Album.camera(FeedBackDetailActivity.this)
                            .start(111);
                } else {
                    Album.albumRadio(FeedBackDetailActivity.this)
                            .toolBarColor(ContextCompat.getColor(FeedBackDetailActivity.this, R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(FeedBackDetailActivity.this, R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(FeedBackDetailActivity.this, R.color.black))
                            .columnCount(2)
                            .camera(true)
                            .start(110);
                }
            }
        });
        // Shown at the bottom of the window that holds etContent.
        choosePhotoWaysUtils.showAtLocation(etContent, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Created with the activity on the main thread, so messages sent from the upload callback are
     * handled there. A message with what 0 carries an uploaded object key, which becomes a new
     * picker image; other codes are ignored.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                headPicStr = (String) msg.obj;
                // 刷新数据
                itPickerView.addData(new ImageBean(headPicStr));
            }
        }

    };
    /**
     * The object key of the last finished upload. headHandle sets it from each upload's message,
     * so two uploads finishing together each add their own key.
     */
    private String headPicStr;

    /**
     * Each picker item is appended with a trailing comma, and the last comma is then dropped:
     * items a and b give "a,b," and then "a,b". With no photos, imgs is sent as an empty string.
     * The token comes from SPCache and is empty if none is stored.
     */
    public void addFeedBack() {
        String pirs = "";
        for (int m = 0; m < itPickerView.getDataList().size(); m++) {
            pirs = pirs + itPickerView.getDataList().get(m) + ",";
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("type", type + "");
        map.put("content", etContent.getText().toString());
        if (!TextUtils.isEmpty(pirs)) {
            map.put("imgs", pirs.substring(0, pirs.length() - 1));
        } else {
            map.put("imgs", pirs);
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addFeedBack(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel comModel) {
                // The server message is shown on every response. The screen closes only on code 1,
                // so any other code leaves the text and photos in place for another try.
                Toast.makeText(FeedBackDetailActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                if (comModel.getCode() == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_custom_toolbar_right:
                // Counts characters after trimming, so "  abcd  " counts 4 and is refused with a
                // toast; 5 or more characters after trimming go to addFeedBack.
                if (etContent.getText().toString().trim().length() < 5) {
                    Toast.makeText(aty, "提交内容不得少于5个字", Toast.LENGTH_SHORT).show();
                } else {
                    addFeedBack();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches temporary storage credentials and then uploads file with them; the upload starts
     * only after this response arrives.
     */
    public void getOssMsg(final File file) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", Md5Utils.encryptH("SIGN_SECRET_PLACEHOLDER"));
        map.put("token", SPCache.getString("token", ""));
        // The mapping returns the model unchanged.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getKey(map).map(new Func1<OssModel, OssModel>() {
            @Override
            public OssModel call(OssModel ossModel) {
                return ossModel;
            }
        }), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel ossModel) {
                // The response's data supplies the key id, key secret, security token, endpoint
                // domain and bucket for this one upload.
                sendUpLoadFile(file
                        , ossModel.getData().getAccessKeyId()
                        , ossModel.getData().getAccessKeySecret()
                        , ossModel.getData().getSecurityToken()
                        , ossModel.getData().getDomain()
                        , ossModel.getData().getBucket());

            }
        });
    }


    /**
     * 上传文件
     */
    private void sendUpLoadFile(File file, String accessId, String accessKey, String Token, String domain, String bucketName) {
        // A new client is built for every upload from the temporary key, secret and token.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessId, accessKey, Token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时 15秒
        conf.setSocketTimeout(15 * 1000); // socket超时 15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数 5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数 2次
        OSSLog.enableLog();//打印Log
        OSS oss = new OSSClient(aty, domain, credentialProvider, conf);
        // Math.random() * 6.0 + 1 lies in [1, 7), so the number is an integer from 100000 to
        // 699999. For example, 0.5 gives 4.0 and "400000.png". FileUtils.createContent turns that
        // name into the object key for the put.
        String contentName = FileUtils.createContent((int) (100000 * (Math.random() * 6.0 + 1)) + ".png");
        sendUpFileRequest(oss, bucketName, contentName, file);
    }


    /**
     * Starts the put and returns at once. The flag is true only if the task had already finished
     * by then, and sendUpLoadFile ignores it. The outcome arrives through the completion callback.
     */
    private boolean sendUpFileRequest(OSS oss, String bucketName, String content, File file) {
        PutObjectRequest put = new PutObjectRequest(bucketName, content, file.getPath());
        // 异步上传，结果在回调中处理
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    headPicStr = request.getObjectKey();
                    headHandle.sendMessage(headHandle.obtainMessage(0, request.getObjectKey()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failed upload is only logged: the picker gets no image and the user sees no
                // message.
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
        if (task == null || !task.isCompleted()) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        //获取的图片
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // Camera result: only the first path is used, and an empty result stops here.
            final List<String> pathList = Album.parseResult(result);
            if (pathList.size() == 0) {
                return;
            }

            // 先压缩, 再裁剪
            Luban.with(FeedBackDetailActivity.this).load(new File(pathList.get(0))).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // Once compression succeeds, the crop screen starts under request code 112. It
                    // saves into the app root folder, keeps a 1:1 ratio and caps the image at 500
                    // by 500.
                    if (file.exists()) {
                        Durban.with(FeedBackDetailActivity.this)
                                .toolBarColor(ContextCompat.getColor(FeedBackDetailActivity.this, R.color.colorPrimary))
                                .statusBarColor(ContextCompat.getColor(FeedBackDetailActivity.this, R.color.colorPrimaryDark))
                                .navigationBarColor(ActivityCompat.getColor(FeedBackDetailActivity.this, R.color.black))
                                .inputImagePaths(Album.parseResult(result))
                                .outputDirectory(FileUtils.getRootPath(FeedBackDetailActivity.this).getAbsolutePath())
                                .aspectRatio(1, 1)
                                .maxWidthHeight(500, 500)
                                .requestCode(112)
                                .start();
                    } else {
                        ToastUtils.showShort("无存储空间, 保存头像");
                    }
                }

                // A compression error is dropped silently, so no crop starts.
                @Override
                public void onError(Throwable e) {

                }
            }).launch();
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            // 相册选择完成, 调用裁剪 照片
            Durban.with(FeedBackDetailActivity.this)
                    .toolBarColor(ContextCompat.getColor(FeedBackDetailActivity.this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(FeedBackDetailActivity.this, R.color.colorPrimaryDark))
                    .navigationBarColor(ActivityCompat.getColor(FeedBackDetailActivity.this, R.color.black))
                    .inputImagePaths(Album.parseResult(result))
                    .outputDirectory(FileUtils.getRootPath(FeedBackDetailActivity.this).getAbsolutePath())
                    .aspectRatio(1, 1)
                    .maxWidthHeight(500, 500)
                    .requestCode(112)
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            // 裁剪完成, 调用 Upload ....
            final List<String> pathList = Durban.parseResult(result);
            // Registers the cropped files with the media scanner before they are checked; only the
            // first cropped path is uploaded.
            new MediaScanner(this).scan(pathList);
            if (pathList.size() == 0) {
                return;
            }
            File file1 = new File(pathList.get(0));
            // If the cropped file is not on disk, a toast is shown and nothing is uploaded.
            if (file1.exists()) {
                Logger.e("permission", "i come here2222");
                getOssMsg(file1);
            } else {
                ToastUtils.showShort("无存储空间, 保存头像");
            }
        }


    }
}
