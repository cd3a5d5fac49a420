/*
 * Lets the user draw a gesture pattern to set, enable, disable or reset a wallet gesture password,
 * with the mode taken from the int "type" extra read in init. The GestureLockView callback routes
 * each finished drawing by mode. Setting needs two matching drawings before it calls setPws, while
 * the other three modes send the first drawing straight to openPws, closePws or reSetPws. Every
 * request carries the stored token and the pattern passed through Md5Utils.encryptH. The server
 * message is always toasted, and code 1 ends the screen, returning result code 1 with the type
 * unless the mode was reset.
 */
package com.dranoren.travel.ui.my.chain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.widget.guesturelock.GestureLockView;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class SetsecretActivity extends BaseAct {
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.lock)
    GestureLockView glv;
    @BindView(R.id.textView_desc)
    TextView tvDesc;
    /**
     * Local user record loaded in initData; reSetPws reads its phone, so it must be filled before
     * a reset drawing arrives.
     */
    private UserInfo.DataBean us;

    /**
     * Pattern from the first drawing in setting mode, kept to compare against the second drawing.
     */
    private String first = "";
    /**
     * Mode from the intent, one of the TYPE_ constants; the default 0 matches no branch in the
     * callback, so a drawing then triggers nothing.
     */
    private int type = 0;

    private void initView() {
        glv.setCallback(new GestureLockView.GestureLockCallback() {
            @Override
            public void onFinish(String pws, GestureLockView.Result result) {
                if (type == TYPE_SETING) {
                    // First drawing: keep it and set hasSetFirst so the next drawing is treated as
                    // the confirmation.
                    if (!hasSetFirst) {
                        first = pws;
                        hasSetFirst = true;
                        result.setRight(true);
                        tvTitle.setText("再次绘制解锁图案");
                        show("再次绘制解锁图案");
                    } else {
                        // Only an exact string match of the two patterns submits; a mismatch
                        // clears hasSetFirst, so the user starts over from the first drawing.
                        if (pws.equals(first)) {
                            setPws(first);
                        } else {
                            tvTitle.setText("绘制解锁图案");
                            show("两次设置的密码不一致");
                            result.setRight(false);
                            hasSetFirst = false;
                        }
                    }
                } else if (type == TYPE_OPEN) {
                    // Open, close and reset accept the drawing on the view at once and leave the
                    // check to the server; a rejected pattern only shows the returned message.
                    result.setRight(true);
                    openPws(pws);
                } else if (type == TYPE_CLOSE) {
                    result.setRight(true);
                    closePws(pws);
                } else if (type == TYPE_RESET) {
                    result.setRight(true);
                    reSetPws(pws);
                }
            }
        });
    }


    /**
     * Mode values passed in as the "type" extra and sent back as the "result" extra on success.
     */
    public static int TYPE_SETING = 1;
    public static int TYPE_OPEN = 2;
    public static int TYPE_CLOSE = 3;
    public static int TYPE_RESET = 4;

    /**
     * Starts the screen expecting a result under request code 0; the caller gets result code 1 and
     * the type when set, open or close succeeds.
     */
    public static void instance(Activity context, int type) {
        Intent intent = new Intent(context, SetsecretActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 0);

    }

    /**
     * Starts the screen without expecting a result and passes msg, which reSetPws sends as
     * messageCode; reset never sets a result in any case.
     */
    public static void instance(Context context, int type, String msg) {
        Intent intent = new Intent(context, SetsecretActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    /**
     * Disables the gesture password with the drawn pattern; on code 1 it returns result code 1
     * with the type and finishes, otherwise the screen stays open for another try.
     */
    public void closePws(final String pws) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("gestures", Md5Utils.encryptH(pws));

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().close(map), new CallBack<ComModel>() {

            @Override
            public void onResponse(ComModel comModel) {
                Toast.makeText(SetsecretActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                if (comModel.getCode() == 1) {
                    Intent data = new Intent();
                    data.putExtra("result", type);
                    setResult(1, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {

        return R.layout.setsecret;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A missing extra leaves 0, which no callback branch handles.
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    @Override
    protected void initData() {
        // Marks the loading page as loaded and shows it at once, since nothing is fetched before
        // drawing.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("设置钱包手势密码");
        setBarRightText("重设");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        us = DataSupport.findFirst(UserInfo.DataBean.class);

    }

    /**
     * Enables the gesture password with the drawn pattern, handling the response the same way as
     * closePws.
     */
    public void openPws(final String pws) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("gestures", Md5Utils.encryptH(pws));

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().open(map), new CallBack<ComModel>() {

            @Override
            public void onResponse(ComModel comModel) {
                Toast.makeText(SetsecretActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                if (comModel.getCode() == 1) {
                    Intent data = new Intent();
                    data.putExtra("result", type);
                    setResult(1, data);
                    finish();

                }
            }
        });
    }

    /**
     * Sends the user's phone, the msg extra as messageCode and the new pattern; on code 1 it only
     * finishes, setting no result.
     */
    public void reSetPws(final String pws) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("phone", us.getPhone());
        map.put("messageCode", getIntent().getStringExtra("msg"));
        map.put("gestures", Md5Utils.encryptH(pws));

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().reSet(map), new CallBack<ComModel>() {

            @Override
            public void onResponse(ComModel comModel) {
                Toast.makeText(SetsecretActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                if (comModel.getCode() == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * True after the first drawing in setting mode, and cleared again when the second drawing does
     * not match.
     */
    boolean hasSetFirst;

    /**
     * Saves a confirmed new pattern; on code 1 it returns result code 1 with the type and
     * finishes.
     */
    public void setPws(final String pws) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("gestures", Md5Utils.encryptH(pws));

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().set(map), new CallBack<ComModel>() {

            @Override
            public void onResponse(ComModel comModel) {
                Toast.makeText(SetsecretActivity.this, "" + comModel.getMsg(), Toast.LENGTH_SHORT).show();
                if (comModel.getCode() == 1) {
                    Intent data = new Intent();
                    data.putExtra("result", type);
                    setResult(1, data);
                    finish();
                }
            }
        });
    }

    /**
     * Long toast helper; prefixing "" turns a null content into the text "null".
     */
    void show(String content) {
        Toast.makeText(this, "" + content, Toast.LENGTH_LONG).show();
    }
}
