/*
 * Builds the account tab: it shows the user's avatar, nickname and member type, and routes taps on
 * its entries to the matching screens. Each onResume checks the "islogin" flag in SPCache. When it
 * is set, two token-authenticated requests run: getpersonInfo fills the header and replaces the
 * locally stored UserInfo.DataBean, and judgeAuditStatus fills shopType. widgetClick sends most
 * entries to LoginActivity while the flag is unset. The recommendation entry relies on both
 * userInfo and shopType, so what it opens depends on which responses have arrived.
 */
package com.dranoren.travel.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.chain.LoginActivity;
import com.dranoren.travel.ui.my.chain.AppSettingActivity;
import com.dranoren.travel.ui.my.chain.FeedBackActivity;
import com.dranoren.travel.ui.my.chain.MyInfoActivity;
import com.dranoren.travel.ui.my.chain.MyNoRecomentActivity;
import com.dranoren.travel.ui.my.chain.MyRecomentActivity2;
import com.dranoren.travel.ui.my.chain.MyrecomentResultActivity;
import com.dranoren.travel.ui.my.chain.PersonInofActivity;
import com.dranoren.travel.ui.my.chain.TravellerActivity;
import com.dranoren.travel.ui.my.chain.WalletActivity;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.widget.PayDialog;
import com.dranoren.travel.widget.keyboard.PayEditText;
import com.dranoren.travel.widget.pullzoom.PullZoomScrollVIew;
import com.javon.packetrecyclerview.LoadMoreListener;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MyFragment extends BaseFra implements BaseView, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    Unbinder unbinder;
    ImageView user_pic;
    private ImageView img_settings, tv_shop_icon1, tv_shop_icon2, tv_shop_icon3;
    private TextView tv_user_name, tv_user_type;
    private PullZoomScrollVIew scrollview;
    private TextView tv_allorder, tv_waiteorder, tv_waite_go, tv_waitpripomiss, tv_sign, tv_wallet, tv_apprise, tv_coupon, tv_travalerinfo, tv_visa, tv_collection, tv_resent_view, tv_feedback;
    /**
     * Counts from 1. onRefresh puts it back to 1 and each LoadMore call adds one.
     */
    private int page = 1; //页码
    private int length = 5;
    /**
     * Holds the data string from the last judgeAuditStatus response. It stays "" until one
     * arrives, and the recommendation entry then treats it like any unmatched value.
     */
    String shopType = "";

    /**
     * Only advances the page counter; no request is issued from here.
     */
    @Override
    public void LoadMore() {
        page++;
    }

    /**
     * A null or empty list switches the loading page to the empty state. A non-empty list leaves the
     * current state as it is.
     */
    public void checkState(List list) {
        if (list != null && list.size() != 0) {

        } else {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    /**
     * Kept in a field so that the input listener created with the dialog can later dismiss it.
     */
    private PayDialog payDialog;
    UserInfo.DataBean userInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.my_fragment_layout;
    }

    /**
     * Sends the saved token, or "" when none is stored, to the account-info call. HttpUtils
     * delivers the result through the CallBack, with this fragment passed as both context and
     * BaseView.
     */
    public void getpersonInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(map), new CallBack<UserInfo>() {

            @Override
            public void onResponse(UserInfo data) {

                // For this code the header is left unchanged, the login screen opens and the flag
                // is cleared, so the next onResume shows the logged-out texts.
                if (data.getCode() == 10086) {//身份被下线
                    LoginActivity.instance(getActivity());
                    SPCache.putBoolean("islogin", false);
                    return;
                }

                // The image address is a fixed prefix followed by the headPic value from the
                // response.
                GlideUtils.loadCustomeImg(user_pic, "http://oss.example/" + data.getData().getHeadPic());
                // Type 2 selects the first label and any other type selects the second; the
                // recommendation entry tests the same value.
                tv_user_type.setText(data.getData().getType() == 2 ? "分销商" : "普通会员");
                tv_user_name.setText(data.getData().getNickName());
                //保存到本地
                if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
                    DataSupport.deleteAll(UserInfo.DataBean.class);
                }
                // The response object itself is both cached and saved. userInfo stays null until
                // the first successful response in this instance, and the recommendation entry
                // depends on that.
                userInfo = data.getData();
                userInfo.save();
            }
        });
    }

    public void gotoLogin() {
        LoginActivity.instance(getActivity());
    }


    /**
     * Checks the flag itself, so it may be called whether or not the caller checked first.
     */
    public void gotoUserInfo() {
        if (SPCache.getBoolean("islogin", false)) {
            PersonInofActivity.instance(getActivity());
        } else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds against loadingPageView, which BaseFra provides as the page root, and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, loadingPageView);

        scrollview = $(R.id.scrollview);

        user_pic = $(R.id.user_icon);
        tv_user_name = $(R.id.tv_user_name);
        tv_user_type = $(R.id.tv_user_type);
        img_settings = $(R.id.img_settings);
        tv_allorder = $(R.id.tv_allorder);
        tv_waiteorder = $(R.id.tv_waiteorder);
        tv_waite_go = $(R.id.tv_waite_go);
        tv_waitpripomiss = $(R.id.tv_waitpripomiss);
        tv_sign = $(R.id.tv_sign);
        tv_shop_icon1 = $(R.id.tv_shop_icon1);
        tv_shop_icon2 = $(R.id.tv_shop_icon2);
        tv_shop_icon3 = $(R.id.tv_shop_icon3);
        tv_wallet = $(R.id.tv_wallet);
        tv_apprise = $(R.id.tv_apprise);
        tv_coupon = $(R.id.tv_coupon);
        tv_travalerinfo = $(R.id.tv_travalerinfo);
        tv_visa = $(R.id.tv_visa);
        tv_collection = $(R.id.tv_collection);
        tv_resent_view = $(R.id.tv_resent_view);
        tv_feedback = $(R.id.tv_feedback);

        // The fragment itself is the click listener for every view here; the ids are told apart in
        // widgetClick.
        $(R.id.img_gotouserinfo).setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        user_pic.setOnClickListener(this);
        tv_user_type.setOnClickListener(this);
        img_settings.setOnClickListener(this);
        tv_allorder.setOnClickListener(this);
        tv_waiteorder.setOnClickListener(this);
        tv_waite_go.setOnClickListener(this);
        tv_waitpripomiss.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_shop_icon1.setOnClickListener(this);
        tv_shop_icon2.setOnClickListener(this);
        tv_shop_icon3.setOnClickListener(this);
        tv_wallet.setOnClickListener(this);
        tv_apprise.setOnClickListener(this);
        tv_coupon.setOnClickListener(this);
        tv_travalerinfo.setOnClickListener(this);
        tv_visa.setOnClickListener(this);
        tv_collection.setOnClickListener(this);
        tv_resent_view.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);


        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int imageWidth = metric.widthPixels; //获取屏幕宽度;
        // The header keeps a 16:9 ratio of the screen width. For example, 1080 px gives 1080 / 16
        // × 9 = 607.5, which the cast truncates to 607.
        int imageHeight = (int) ((((float) imageWidth / 16) * 9)); //获取图片高度(根据自己的布局文件自己调整)
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        scrollview.setHeaderLayoutParams(headerParams);
    }

    /**
     * Sends the same token as getpersonInfo and stores only the response's data string in
     * shopType.
     */
    public void judgeAuditStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().judgeAuditStatus(map), new CallBack<ComModel>() {

            @Override
            public void onResponse(ComModel data) {
                shopType = data.getData();

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in init once the fragment's view is gone.
        unbinder.unbind();
    }

    /**
     * Only resets paging to the first page.
     */
    @Override
    public void onRefresh() {
        page = 1;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null before the view exists, so the visibility change applies only once the
        // layout has been created.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    //统一加载状态
    @Override
    public void setState(int type) {
        // The values are those of Constants.ResponseStatus; checkState passes STATE_EMPTY for an
        // empty list.
        loadingPageView.state = type;
        // The page is chosen by the state value stored just above, so the assignment must come
        // first.
        loadingPageView.showPage();
    }

    public void sign() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().signin(map), new CallBack<ComModel>() {

            @Override
            public void onResponse(ComModel data) {
                // The empty-string concatenation turns a null message into the text "null" rather
                // than passing null to the toast.
                Toast.makeText(getActivity(), data.getMsg() + "", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Runs on every return to the tab, so the header and shopType refresh each time. The two
     * requests are independent and may answer in either order.
     */
    @Override
    public void onResume() {
        if (SPCache.getBoolean("islogin", false)) {
            getpersonInfo();
            judgeAuditStatus();//判断审核状态
        } else {
            tv_user_name.setText("登录");
            tv_user_type.setText("请登录");
        }


        super.onResume();
    }

    /**
     * Sets the login flag and replaces the local user row with a fixed record, using the same
     * delete-then-save order as getpersonInfo. No token is stored.
     */
    public void testData() {
        SPCache.putBoolean("islogin", true);
        UserInfo.DataBean data = new UserInfo.DataBean();
        data.setBirthday("12222");
        data.setPhone("1300000000");
        data.setGesturesPassword("123456");

        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
            DataSupport.deleteAll(UserInfo.DataBean.class);
        }
        data.save();
    }

    /**
     * Most entries follow one pattern: when the flag is unset, open login and return; otherwise
     * open the target. Several ids have no action yet and only break.
     */
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_gotouserinfo:
                if (!SPCache.getBoolean("islogin", false)) {
                    gotoLogin();
                    return;
                }
                PersonInofActivity.instance(getActivity());

                break;
            // The login check here comes before gotoUserInfo's own check, so only the logged-in
            // path reaches it.
            case R.id.user_icon:
                if (!SPCache.getBoolean("islogin", false)) {
                    gotoLogin();
                    return;
                }
                gotoUserInfo();

                break;
            case R.id.tv_user_name:
                if (SPCache.getBoolean("islogin", false)) {
                    gotoUserInfo();
                } else {
                    gotoLogin();
                }
                break;


            case R.id.img_settings://设置：
                if (!SPCache.getBoolean("islogin", false)) {
                    gotoLogin();
                    return;
                }
                AppSettingActivity.instance(getActivity());
                break;
            case R.id.tv_allorder://全部订单：

                break;
            case R.id.tv_waiteorder://待付款：

                break;
            case R.id.tv_feedback://反馈意见：
                if (!SPCache.getBoolean("islogin", false)) {
                    gotoLogin();
                    return;
                }
                FeedBackActivity.instance(getActivity());
                break;
            case R.id.tv_waite_go://待出行：

                break;
            case R.id.tv_collection://我的收藏：
                ToastUtils.showShort("敬请期待");
                break;
            case R.id.tv_waitpripomiss://待理赔：
                break;
            case R.id.tv_sign://每日签到：
                if (!SPCache.getBoolean("islogin", false)) {
                    gotoLogin();
                    return;
                }
                sign();
                break;
            // Each tap builds and shows a new PayDialog and replaces the earlier one in the
            // payDialog field.
            case R.id.tv_shop_icon1:
                PayEditText.OnInputFinishedListener onInputFinishedListener = new PayEditText.OnInputFinishedListener() {
                    @Override
                    public void onInputFinished(String psd) {
                        Toast.makeText(getActivity(), psd + "", Toast.LENGTH_SHORT).show();
                        // Reads the field when the input finishes, so it dismisses whichever
                        // dialog was created most recently.
                        payDialog.dissDialog();
                    }
                };

                payDialog = new PayDialog(getActivity(), onInputFinishedListener);
                payDialog.init();

                break;
            case R.id.tv_shop_icon2:

                break;
            case R.id.tv_shop_icon3:

                break;
            case R.id.tv_wallet://我的钱包
                if (!SPCache.getBoolean("islogin", false)) {
                    gotoLogin();
                    return;
                }
                startActivity(new Intent(getActivity(), WalletActivity.class));

                break;
            // userInfo is set only by a successful getpersonInfo in this instance, so a null value
            // sends the user to login even if the flag is set.
            case R.id.tv_apprise://我的推荐

                if (userInfo == null) {
                    gotoLogin();
                    return;
                }
                // Type 2 opens its screen without checking the login flag; other types check the
                // flag first and then branch on shopType.
                if (userInfo.getType()==2) {

                    MyRecomentActivity2.instance(getActivity());

                } else {

                    if (!SPCache.getBoolean("islogin", false)) {
                        gotoLogin();
                        return;
                    }

                    // For example, "1" opens MyNoRecomentActivity, "2" opens the result screen
                    // with 1, and any other value, including "" before the audit reply, opens it
                    // with 0.
                    if (shopType.equals("1")) {
                        MyNoRecomentActivity.instance(getActivity());
                    } else if (shopType.equals("2")) {
                        MyrecomentResultActivity.instance(getActivity(), 1);
                    } else {
                        MyrecomentResultActivity.instance(getActivity(), 0);
                    }
                }

                break;
            case R.id.tv_coupon://优惠劵:

                break;
            case R.id.tv_travalerinfo://旅客信息
                if (!SPCache.getBoolean("islogin", false)) {
                    gotoLogin();
                    return;
                }
                TravellerActivity.instance(getActivity());

                break;
            case R.id.tv_visa://办签证
                break;
            case R.id.tv_resent_view://最近浏览
                break;
            // A Java switch runs default only when no case matches, so the two cases placed after
            // it still work.
            default:
                break;
            // Both of these ids open MyInfoActivity under the same login check. Neither view is
            // given a listener in init.
            case R.id.myinfo_tv:
                if (!SPCache.getBoolean("islogin", false)) {
                    gotoLogin();
                    return;
                }
                showActivity(getActivity(), MyInfoActivity.class);
                break;
            case R.id.d_tv:
                if (!SPCache.getBoolean("islogin", false)) {
                    gotoLogin();
                    return;
                }
                showActivity(getActivity(), MyInfoActivity.class);
                break;
        }

    }
}
