/*
 * Runs the about screen: four rows plus a share icon in the toolbar. One row checks for a newer
 * app version, and the other three open fixed web pages in Html5Activity. The version check sends
 * the installed versionCode, and the response decides between a toast, an optional update dialog,
 * or a mandatory one that lists the update notes through UpdateAdapter. The download address from
 * the response is kept in the url field, which both dialogs' confirm buttons read to open it, so
 * that field is set only once a response offering an update has arrived.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.chain.Html5Activity;
import com.dranoren.travel.ui.my.adapter.UpdateAdapter;
import com.dranoren.travel.ui.my.model.VersionModel;
import com.dranoren.travel.widget.ShareDialog;
import com.dranoren.travel.widget.UpdateVersionDialogBuilder;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class AboutNiuBaiActivity extends BaseAct {
    /**
     * Starts this screen with no extras; init reads none.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, AboutNiuBaiActivity.class);
        context.startActivity(intent);
    }

    private ShareDialog shareDialog;
    private String url;
    /**
     * Hands the stored update address to whatever app handles ACTION_VIEW for it, and relies on
     * url having been set by the version response beforehand.
     */
    private void sendUpdateVersionRequest() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about_niubai;
    }

    /**
     * versionNum is the installed package's versionCode.
     */
    public void getVersionUpdate() {
        Map<String, String> parms = new HashMap<>();
        parms.put("type", "2");
        // If the package lookup fails, versionNum is sent empty rather than the request being
        // dropped.
        try {
            parms.put("versionNum", String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            parms.put("versionNum", "");
        }

        HttpUtils.invoke(this, this, InsuranceApiFactory
                        .getmHomeApi().getAppVersion(parms).map(new Func1<VersionModel, VersionModel>() {
                    @Override
                    public VersionModel call(VersionModel versionModel) {
                        return versionModel;
                    }
                }),
                new CallBack<VersionModel>() {
                    // Kept as a field of the callback so the button listeners built below can
                    // dismiss the dialog they belong to; each response that offers an update
                    // replaces it.
                    private UpdateVersionDialogBuilder customDialogBuilder;

                    @Override
                    public void onResponse(VersionModel response) {
                        // Any state other than "1" means no update, so the user only sees the
                        // up-to-date toast; for example, state "0" stops here and leaves url as it
                        // was.
                        if (response == null || !(response.getData().getState().equals("1"))) {
                            ToastUtils.showShort("已是最新版本");
                            return;
                        }
                        // url must be set before either dialog is shown, because both confirm
                        // buttons call sendUpdateVersionRequest, which reads it.
                        url = response.getData().getUrl();


                        // With isUpdate 1, the dialog offers a cancel button, and the early return
                        // keeps the mandatory branch from also running; any isUpdate other than 1
                        // or 2 shows nothing at all.
                        if (response.getData().getIsUpdate() == 1) {//选更新
                            //非强制更新
                            customDialogBuilder = new UpdateVersionDialogBuilder(aty)
                                    .isCancelableOnTouchOutside(false)
                                    .MandatoryUpdate(false)
                                    .withMessage("发现新版本是否立即更新？")
                                    .withCancelText("以后再说", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialogBuilder.dismiss();
                                        }
                                    })
                                    .withComfirmText("立即更新", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialogBuilder.dismiss();
                                            sendUpdateVersionRequest();
                                        }
                                    });
                            customDialogBuilder.show();
                            return;
                        }
                        if (response.getData().getIsUpdate() == 2) {//强制升级
                            // The mandatory dialog embeds a list built from the response's
                            // explanation entries; a null explain list gives an empty list because
                            // UpdateAdapter substitutes one.
                            View customContentViewUpdate = LayoutInflater.from(aty).inflate(R.layout.update_item, null);
                            final RecyclerView rvUpdate=customContentViewUpdate.findViewById(R.id.rv_update);
                            UpdateAdapter adapter=new UpdateAdapter(response.getData().getExplain());
                            rvUpdate.setLayoutManager(new LinearLayoutManager(aty));
                            rvUpdate.setAdapter(adapter);

                            // Unlike the optional branch, no cancel text is set here and
                            // MandatoryUpdate is true.
                            customDialogBuilder = new UpdateVersionDialogBuilder(aty)
                                    .isCancelableOnTouchOutside(false).MandatoryUpdate(true)
                                    .withCustomContentView(customContentViewUpdate)
                                    .withMessage("新版本有重大更新，是否立即更新？")
                                    .withComfirmText("立即更新", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialogBuilder.dismiss();
                                            sendUpdateVersionRequest();
                                        }
                                    });
                            customDialogBuilder.show();
                        }

                    }


                });

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("关于牛掰");
        // Nothing is loaded before the page shows, so the loading view goes straight into its
        // success state.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarRighticon(R.mipmap.ic_details_sharet_bg);
        setBarLeftIcon(R.mipmap.login_back);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        // These rows are looked up inside loadingPageView, and all four route their clicks to
        // onClick below.
        loadingPageView.findViewById(R.id.rl_user_phone).setOnClickListener(this);
        loadingPageView.findViewById(R.id.lv_copany).setOnClickListener(this);
        loadingPageView.findViewById(R.id.lv_shopph).setOnClickListener(this);
        loadingPageView.findViewById(R.id.lv_secrete).setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // The base class sees each click first; the switch then handles this screen's rows and the
        // toolbar's right icon.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_user_phone:
                // This row starts the version check, and each tap sends a new request.
                getVersionUpdate();

                break;
            case R.id.lv_copany:
                Html5Activity.newIntent(aty, "公司介绍", "http://mweb.company.example/cpxl/#/aboutUs", false);
                break;
            case R.id.lv_shopph:
                Html5Activity.newIntent(aty, "营业执照", "http://mweb.company.example/cpxl/#/businessLicence", false);
                break;
            case R.id.lv_secrete:
                Html5Activity.newIntent(aty, "隐私政策", "http://mweb.company.example/cpxl/#/privacyPolicy", false);
                break;

            case R.id.iv_custom_toolbar_right://分享
                // A new share dialog is built on every tap, replacing the previous reference.
                shareDialog = new ShareDialog(aty);
                shareDialog.show();
                break;
        }
    }
}
