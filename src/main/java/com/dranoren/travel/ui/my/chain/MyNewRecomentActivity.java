/*
 * Collects a distributor application (names and numbers, a province and city, and photos of both
 * sides of an ID card and a business licence), submits it, and then drives payment of the order
 * the server returns. Tapping a photo slot records the slot in type. The chosen image comes back
 * through onActivityResult, is compressed or cropped, and is uploaded to Aliyun OSS with temporary
 * credentials fetched by getOssMsg. The object key returns through headHandle into that slot's
 * field. commitData sends the fields plus those keys, and a code 1 reply chains makeOrder,
 * makenextOrder and a PayAndBankSelectDialog. Two ReceiverPaySuc instances, registered in init and
 * released in onDestroy, report the payment outcome.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.tool.ChoosePhotoWaysUtils;
import com.dranoren.travel.tool.FileUtils;
import com.dranoren.travel.tool.GetJsonDataUtil;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.chain.Html5Activity;
import com.dranoren.travel.ui.home.model.OssModel;
import com.dranoren.travel.ui.my.model.AddressModels;
import com.dranoren.travel.ui.my.model.BankCardListModel;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.ShopOederModel;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.ui.my.model.YUnPaymModel;
import com.dranoren.travel.widget.PayAndBankSelectDialog;
import com.dranoren.travel.widget.edittext.ClearableEditText;
import com.dranoren.yunpay.util.PaySucOrderOtherReceiver;
import com.dranoren.yunpay.util.ReceiverPaySuc;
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
import com.dranoren.yunpay.util.ConstantsOther;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.litepal.crud.DataSupport;

import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen-level state is shared across asynchronous callbacks. The picker, the three upload
 * callbacks and the network callbacks all write plain fields that commitData later reads on the
 * main thread.
 */
public class MyNewRecomentActivity extends BaseAct {
    @BindView(R.id.et_usersimple_name)
    ClearableEditText etUsersimpleName;
    @BindView(R.id.et_worknum)
    ClearableEditText etWorknum;
    @BindView(R.id.et_card_type)
    ClearableEditText etCardType;
    @BindView(R.id.et_userletter)
    ClearableEditText etUserletter;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.img_idcard_front)
    ImageView imgIdcardFront;
    @BindView(R.id.img_idcard_back)
    ImageView imgIdcardBack;
    @BindView(R.id.tv_idcard_reupdate)
    TextView tvIdcardReupdate;
    @BindView(R.id.img_card_working)
    ImageView imgCardWorking;
    @BindView(R.id.img_workcard_reupdate)
    TextView imgWorkcardReupdate;
    @BindView(R.id.ck_agree)
    CheckBox ckAgree;
    @BindView(R.id.leave_updata)
    TextView leaveUpdata;
    private RelativeLayout rl_place;
    private TextView tv_place;
    /**
     * Selects which slot the next finished upload fills: 1 is the ID front, 2 the ID back, 3 the
     * work licence, and 0 means none has been tapped yet. It is read when the upload completes,
     * not when the photo is picked, so it holds whichever slot was tapped most recently.
     */
    int type = 0;
    /**
     * Holds the OSS object key of the latest successful upload. It is written on the OSS callback
     * thread and read by headHandle after the message hop.
     */
    private String headPicStr;
    /**
     * These three keys stay empty until an upload for their slot succeeds, and the reupdate
     * buttons reset them to empty. commitData sends them without checking, so a missing photo goes
     * to the server as an empty string.
     */
    String ID_Front_IMG = "";
    String ID_Back_IMG = "";
    String Work_Front_IMG = "";
    /**
     * These lists run parallel to datainfo: firstitem.get(i) is province i, seconditem.get(i) its
     * city names and thirditem.get(i).get(j) the district names of city j. They are filled once by
     * getJson.
     */
    private ArrayList<String> firstitem;
    private ArrayList<ArrayList<String>> seconditem;
    private ArrayList<ArrayList<ArrayList<String>>> thirditem;
    private OptionsPickerView pvOptions;
    private List<AddressModels.DataBean> datainfo;
    /**
     * Picker positions that index into datainfo. They change only in the picker callback and are
     * used by commitData to look up codes and full names.
     */
    int option1 = 0;
    int option2 = 0;
    int option3 = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * OSS success callback can post message 0 here and the ImageView updates run on the UI thread.
     * The image URL is Constants.Api.ossPicPre followed by the object key.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (type == 1) {
                    GlideUtils.loadCustomeImg(imgIdcardFront, Constants.Api.ossPicPre + headPicStr);
                    ID_Front_IMG = headPicStr;
                }
                if (type == 2) {
                    GlideUtils.loadCustomeImg(imgIdcardBack, Constants.Api.ossPicPre + headPicStr);
                    ID_Back_IMG = headPicStr;
                }
                if (type == 3) {
                    GlideUtils.loadCustomeImg(imgCardWorking, Constants.Api.ossPicPre + headPicStr);
                    Work_Front_IMG = headPicStr;
                }
            }
        }
    };

    /**
     * Launches this screen from any Context. It passes no extras, because everything it needs is
     * loaded in init.
     */
    public static void instance(Context context){
        context.startActivity(new Intent(context,MyNewRecomentActivity.class));
    }

    /**
     * 将图片上传到阿里云oss
     *
     * @param callbackParam 上传的对象名
     */
    private boolean sendUpFileRequest(OSS oss, String bucketName, final String callbackParam,
                                      File file) {
        // The object key is callbackParam, and the upload reads the file from its path on disk.
        PutObjectRequest put = new PutObjectRequest(bucketName, callbackParam, file.getPath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged and never shown to the user.
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        try {
                            // The key is taken from the finished request rather than from
                            // callbackParam. The handler then reads it from the field, so each
                            // success overwrites the previous value.
                            headPicStr = request.getObjectKey();
                            headHandle.sendEmptyMessage(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        // On failure only logs are written. The slot field and its image keep
                        // their previous values, and the user gets no message.
                        if (serviceException != null) {
                            // 服务异常
                            Logger.e("ErrorCode", serviceException.getErrorCode());
                            Logger.e("RequestId", serviceException.getRequestId());
                            Logger.e("HostId", serviceException.getHostId());
                            Logger.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });

        return task != null && task.isCompleted();
    }

    /**
     * 上传文件到oss上的方法（传文件）
     */
    private void sendUpLoadFile(File file, String accessKeyId,
                                String accessKeySecret, String securityToken, String endpoint, String bucket) {

        // Signs requests with the temporary key pair and security token returned by the getKey
        // call in getOssMsg.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret,
                securityToken);

        // A random UUID with its dashes removed plus ".png", for example 32 hex characters
        // followed by .png. This gives each upload a distinct name regardless of the source file.
        String filename = UUID.randomUUID().toString().replace("-", "") + ".png";

        //该配置类如果不设置，会有默认配置
        ClientConfiguration conf = new ClientConfiguration();
        // Sets a 15 * 1000 = 15000 ms connect and socket timeout, at most 5 parallel requests and
        // 2 retries per failed request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();

        // A new client is built for every upload because the credentials are fetched fresh in each
        // getOssMsg call.
        OSS oss = new OSSClient(aty, endpoint, credentialProvider, conf);
        sendUpFileRequest(oss, bucket, FileUtils.createContent(filename), file);
    }

    private void showPhoto() {
        new ChoosePhotoWaysUtils(MyNewRecomentActivity.this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int type) {
                // This type is the dialog's choice and shadows the slot field. A value of 1 opens
                // the camera with request code 111; any other value opens the single-pick album
                // with request code 110, which leads to the crop step.
                if (type == 1) {
                    Album.camera(MyNewRecomentActivity.this).start(111);
                } else {
                    Album.albumRadio(MyNewRecomentActivity.this)
                            .toolBarColor(ContextCompat.getColor(MyNewRecomentActivity.this, R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(MyNewRecomentActivity.this, R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(MyNewRecomentActivity.this, R.color.black))
                            .columnCount(2) // 照片列表的列数
                            .camera(true) // 照片列表显示拍照
                            .start(110);
                }
            }
        }).showAtLocation(etCardType, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void showPickerView() {
        // The picker is built once and reused. Its lists come from getJson in init, so later calls
        // only reshow it, and the previous selection is kept.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    option1 = options1;
                    option2 = options2;
                    option3 = options3;
                    // The label is the province name directly followed by the city name, with no
                    // separator; for example "A" and "B" give "AB". The district index is stored
                    // but not shown.
                    String tx = firstitem.get(options1) + seconditem.get(options1).get(options2) ;
                    tv_place.setText(tx);
                }
            }).setTitleText("选择所在区域").setLineSpacingMultiplier(2f).setCancelText("取消").setCancelColor(Color.parseColor("#ff03B68f")).setSubmitText("完成").setSubmitColor(Color.parseColor("#ff03B68f"))
                    .setDividerColor(Color.parseColor("#ffeeeeee"))
                    .setTextColorCenter(Color.parseColor("#ff202020"))
                    .setTextXOffset(12, 0, -12)
                    .setContentTextSize(12)
                    .build();

            // Only two levels are attached, so province and city are the parts that reach
            // commitData.
            pvOptions.setPicker(firstitem, seconditem);//二级选择器
        }

        pvOptions.show();
    }

    public void commitData() {
        // Only the agreement box and the region label are validated. The empty-label check is what
        // guarantees option1 and option2 came from a picker selection before they index datainfo
        // below.
        if (!ckAgree.isChecked()) {
            Toast.makeText(aty, "请勾选协议", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_place.getText())) {
            Toast.makeText(aty, "请选择所在区域", Toast.LENGTH_SHORT).show();
            return;
        }

        final HashMap<String, String> mmap = new HashMap<>();


        mmap.put("token", SPCache.getString("token", ""));
        mmap.put("name", etUsersimpleName.getText().toString());
        mmap.put("phone", etCardType.getText().toString());
        mmap.put("idCardNum", etUserletter.getText().toString());
        // Province and city codes and full names are resolved from datainfo through the stored
        // picker positions, so the parallel lists and datainfo must keep the same order.
        mmap.put("provinceId", datainfo.get(option1).getCode());
        mmap.put("privinceName", datainfo.get(option1).getFullName());
        mmap.put("cityId", datainfo.get(option1).getChildren().get(option2).getCode());
        mmap.put("cityName", datainfo.get(option1).getChildren().get(option2).getFullName());
        // These are OSS object keys, not URLs; the ossPicPre prefix is only used for display.
        mmap.put("idCardFront", ID_Front_IMG);
        mmap.put("idCardBack", ID_Back_IMG);
        mmap.put("businessLicenseNum", etWorknum.getText().toString());
        mmap.put("businessLicenseImg", Work_Front_IMG);
        HttpUtils.invoke(this,
                this,
                InsuranceApiFactory.getmHomeApi().submitAudit(mmap),
                new CallBack<ComModel>() {
                    @Override
                    public void onResponse(ComModel t) {
                        Toast.makeText(MyNewRecomentActivity.this, t.getMsg() + "", Toast.LENGTH_SHORT).show();
                        // The server message is always toasted, and a null message shows as "null"
                        // through string concatenation. Code 1 carries the order number in data
                        // and starts payment. Code 22 closes the screen after a second toast; any
                        // other code leaves the form open for another attempt.
                        if (t.getCode() == 1) {
                            makeOrder(t.getData());
                        }
                        if (t.getCode() == 22) {
                            Toast.makeText(MyNewRecomentActivity.this, "您还未绑定云付通，请前往个人中心页绑定", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_new_recoment;
    }

    public void getJson() {
        // Parses the bundled citys.json asset into datainfo and flattens it into the picker lists.
        // Each outer iteration adds exactly one entry to each list, so index i stays aligned
        // across all three.
        String JsonData = new GetJsonDataUtil().getJson(this, "citys.json");//获取json文件数据

        Gson gson = new Gson();
        AddressModels info = gson.fromJson(JsonData, new TypeToken<AddressModels>() {
        }.getType());
        datainfo = info.getData();

        //定义数据格式
        firstitem = new ArrayList<>();
        seconditem = new ArrayList<>();
        thirditem = new ArrayList<>();

        //组装数据
        for (int i = 0; i < datainfo.size(); i++) {//遍历省份
            // Per-province buffers are created fresh each iteration so one province's cities never
            // leak into the next.
            ArrayList<String> seconditem1 = new ArrayList<>();
            ArrayList<ArrayList<String>> thirditems1 = new ArrayList<>();
            for (int j = 0; j < datainfo.get(i).getChildren().size(); j++) {//遍历该省份的所有城市
                //添加城市
                seconditem1.add(datainfo.get(i).getChildren().get(j).getFullName());
                ArrayList<String> thirditems1item = new ArrayList<>();//该城市对应地区所有数据
                for (int m =0;m<datainfo.get(i).getChildren().get(j).getChildren().size();m++){
                    thirditems1item.add(datainfo.get(i).getChildren().get(j).getChildren().get(m).getFullName());
                }
                thirditems1.add(thirditems1item);
            }
            // The province is added after its cities are collected, but still once per i, so
            // firstitem and seconditem indexes match.
            firstitem.add(datainfo.get(i).getFullName());//添加省份
            seconditem.add(seconditem1);//更新该省份的城市列表
            thirditem.add(thirditems1);//更新该省份的所有地区数据
        }

    }

    public void getOssMsg(final File file) {
        Map<String, String> map = new HashMap<>();
        // The request is signed with the value Md5Utils.encryptH computes from a fixed string,
        // together with the saved login token.
        map.put("sign", Md5Utils.encryptH("YOUR_SIGN_KEY"));
        map.put("token", SPCache.getString("token", ""));

        HttpUtils.invoke(MyNewRecomentActivity.this,
                this,
                InsuranceApiFactory.getmHomeApi().getKey(map).map(new Func1<OssModel, OssModel>() {
                    @Override
                    public OssModel call(OssModel ossModel) {
                        return ossModel;
                    }
                }),
                new CallBack<OssModel>() {
                    @Override
                    public void onResponse(OssModel t) {
                        // The response's domain field is used as the OSS endpoint. Every photo
                        // triggers one getKey call followed by one upload.
                        sendUpLoadFile(file,
                                t.getData().getAccessKeyId(),
                                t.getData().getAccessKeySecret(),
                                t.getData().getSecurityToken(),
                                t.getData().getDomain(),
                                t.getData().getBucket());
                    }
                });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before any listener below touches the @BindView fields.
        ButterKnife.bind(this);

        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("资料填写");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        // The address data is parsed before any click can open the picker, which reads firstitem
        // and seconditem directly.
        getJson();//解析地址数据
        loadingPageView.findViewById(R.id.te_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5Activity.newIntent(MyNewRecomentActivity.this, "分销商升级协议", "http://app.example/cpxl/#/distributor ", false);
            }
        });
        // rl_place and tv_place are looked up again from loadingPageView, and tv_place is the view
        // that the picker writes and commitData checks.
        rl_place = loadingPageView.findViewById(R.id.rl_place);
        tv_place = loadingPageView.findViewById(R.id.tv_place);

        imgIdcardFront.setOnClickListener(this);
        imgIdcardBack.setOnClickListener(this);
        imgCardWorking.setOnClickListener(this);
        tvIdcardReupdate.setOnClickListener(this);
        imgWorkcardReupdate.setOnClickListener(this);
        rl_place.setOnClickListener(this);
        TextView leave_updata = loadingPageView.findViewById(R.id.leave_updata);
        leave_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });

        // Both receivers are registered here and unregistered in onDestroy.
        initYunPay();
        PaySucOrderOtherReceiver.registerReceiver(this, yunreceiverPaySuc);
    }

    public void initYunPay() {
        receiverPaySuc = new ReceiverPaySuc(this, new ReceiverPaySuc.PayResultBack() {
            @Override
            public void payResult(String channel, String outTradeNo, int resultCode) {
                // Only a result equal to ConstantsOther.RESULT_STATUS_CODE_SUCC counts as paid;
                // every other code gets the failure toast with the same order number.
                if (resultCode == ConstantsOther.RESULT_STATUS_CODE_SUCC) {
                    Toast.makeText(MyNewRecomentActivity.this, "订单：" + outTradeNo + "," + "支付成功！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MyNewRecomentActivity.this, "订单：" + outTradeNo + "," + "支付失败！", Toast.LENGTH_LONG).show();
                }
            }
        });
        PaySucOrderOtherReceiver.registerReceiver(this, receiverPaySuc);
    }

    private ReceiverPaySuc receiverPaySuc;


    public void makeOrder(String mIntentData) {
        HashMap<String,String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        // This is the order number returned in submitAudit's data field.
        map.put("orderNum",mIntentData);//订单id

        HttpUtils.invoke(this,
                this,
                InsuranceApiFactory.getmHomeApi().prepayOrder(map),
                new CallBack<ShopOederModel>() {
                    @Override
                    public void onResponse(ShopOederModel t) {
                        if (t.getCode() == 1) {
                            makenextOrder(t);
                        }
                    }
                });
    }

    public void makenextOrder(ShopOederModel shopOederModel) {
        HashMap<String,String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        // Seven prepay fields are copied unchanged from the prepayOrder reply into the placeOrder
        // request. A prepay code other than 1 ends the chain silently.
        map.put("prepayId",shopOederModel.getData().getPrepayId());
        map.put("orderId",shopOederModel.getData().getOrderId());
        map.put("openId",shopOederModel.getData().getOpenId());
        map.put("amount",shopOederModel.getData().getAmount());
        map.put("tradeTime",shopOederModel.getData().getTradeTime());
        map.put("timeoutTime",shopOederModel.getData().getTimeoutTime());
        map.put("orderDesc",shopOederModel.getData().getOrderDesc());

        HttpUtils.invoke(this,
                this,
                InsuranceApiFactory.getmHomeApi().placeOrder(map),
                new CallBack<YUnPaymModel>() {
                    @Override
                    public void onResponse(YUnPaymModel t) {
                        if (t.getCode() == 1) {
                            // A single-entry list with a fixed name and an empty logo is built, so
                            // the dialog offers exactly one payment channel.
                            BankCardListModel bankCardListModel = new BankCardListModel();
                            BankCardListModel.DataBean dataBean = new BankCardListModel.DataBean();
                            dataBean.setBankName("云付通");
                            dataBean.setBankLogo("");
                            ArrayList<BankCardListModel.DataBean> list_Data = new ArrayList<>();
                            list_Data.add(dataBean);
                            bankCardListModel.setData(list_Data);
                            PayAndBankSelectDialog payAndBankSelectDialog = new PayAndBankSelectDialog(MyNewRecomentActivity.this, bankCardListModel);
                            payAndBankSelectDialog.setdata(t);
                            payAndBankSelectDialog.setReceiverPaySuc(receiverPaySuc);
                            // The pay password comes from the first locally stored
                            // UserInfo.DataBean row. Without one the dialog is built but init is
                            // never called, so nothing is shown beyond the toast.
                            UserInfo.DataBean userinfo = DataSupport.findFirst(UserInfo.DataBean.class);
                            if (userinfo.getPayPassword() == null) {
                                Toast.makeText(MyNewRecomentActivity.this, "您还未设置支付密码，请先到个人中心-钱包-支付设置页设置支付密码", Toast.LENGTH_SHORT).show();
                            } else {
                                payAndBankSelectDialog.setPws(userinfo.getPayPassword());
                                payAndBankSelectDialog.init();
                            }
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent result) {
        // Camera result (111): only the first path is used, and an empty list ends the flow.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            List<String> pathList = Album.parseResult(result);
            if (pathList.size() == 0) {
                return;
            }
            // The camera photo is compressed but not cropped. Only a successfully written output
            // file goes on to getOssMsg.
            Luban.with(this).load(new File(pathList.get(0)))          // 传入要压缩的图片
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file.exists()) {
                                Logger.e("permission", "i come here2222");
                                getOssMsg(file);
                            } else {
                                ToastUtils.showShort("无存储空间, 保存头像");
                            }
                        }

                        // A compression error ends the flow without a message or an upload.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();    //启动压缩
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            // Album result (110): the picked paths go to a crop step with a 1:1 ratio, at most 500
            // by 500 pixels, saved under FileUtils.getRootPath. The cropped result comes back as
            // request code 112.
            Durban.with(this)
                    // 设置1:1比例截图。
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                    .inputImagePaths(Album.parseResult(result))
                    .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                    .aspectRatio(1, 1)
                    .maxWidthHeight(500, 500)
                    .requestCode(112)
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            List<String> pathList = Durban.parseResult(result);
            MediaScanner mediaScanner = new MediaScanner(this);
            // Cropped files are scanned into the media store before the empty check, then only the
            // first one is uploaded if it exists on disk.
            mediaScanner.scan(pathList);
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The reupdate buttons restore the placeholder images and clear the stored keys, so
            // the photos must be uploaded again before commitData sends anything but empty
            // strings.
            case R.id.tv_idcard_reupdate:
                imgIdcardFront.setImageResource(R.mipmap.ic_guide_front_bg);
                imgIdcardBack.setImageResource(R.mipmap.ic_guide_back_bg);
                ID_Front_IMG = "";
                ID_Back_IMG = "";
                break;
            // Each photo slot sets type before opening the chooser so the eventual upload lands in
            // that slot.
            case R.id.img_idcard_front:
                type = 1;
                showPhoto();
                break;
            case R.id.img_idcard_back:
                type = 2;
                showPhoto();
                break;
            case R.id.img_workcard_reupdate:
                imgCardWorking.setImageResource(R.mipmap.ic_data_license_bg);
                Work_Front_IMG = "";
                break;
            case R.id.rl_place:
                showPickerView();
                break;
            case R.id.img_card_working:
                type = 3;
                showPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receivers are released here so they do not outlive the activity after their
        // registration in init.
        PaySucOrderOtherReceiver.unregisterReceiver(this, receiverPaySuc);
        ReceiverPaySuc.unregisterReceiver(this, yunreceiverPaySuc);
    }

    /**
     * Built during field initialization with this activity as context. It opens the result screen
     * with 1 for a successful payment code and 0 for anything else.
     */
    ReceiverPaySuc yunreceiverPaySuc = new ReceiverPaySuc(this, new ReceiverPaySuc.PayResultBack() {
        @Override
        public void payResult(String channel, String outTradeNo, int resultCode) {
            if (resultCode == ConstantsOther.RESULT_STATUS_CODE_SUCC) {
                MyrecomentResultActivity.instance(MyNewRecomentActivity.this,1);
            }else {
                MyrecomentResultActivity.instance(MyNewRecomentActivity.this,0);
            }

        }
    });
}
