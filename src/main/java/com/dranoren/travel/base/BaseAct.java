/*
 * Sets up every screen in a fixed order in onCreate. First the base layout from getView(), then
 * the toolbar views found in it, then a LoadingPage wrapping the subclass's content, added to the
 * getContentViewId() container. Next the exit receiver is registered, and only then do init and
 * initData run. setState drives the LoadingPage, and bindSubscription collects Rx subscriptions.
 * onDestroy undoes the receiver and the subscriptions.
 */
package com.dranoren.travel.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.protocol.LifeSubscription;
import com.gyf.barlibrary.ImmersionBar;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: the base layout with its toolbar, the loading page holding
 * getContentLayout(), then init(Bundle) and initData(). Finishes on the exit broadcast.
 */
public abstract class BaseAct extends AppCompatActivity implements View.OnClickListener, LifeSubscription, BaseView {

    /**
     * Null until onCreate builds it, and setState relies on it.
     */
    protected LoadingPage loadingPageView;
    protected Activity aty;
    protected ImmersionBar mImmersionBar;
    protected boolean needSildeExit = true;
    protected int page;
    private AppBarLayout appBar;
    private Toolbar toolbar;
    private TextView centerTextView;
    private ImageView leftIcon;
    private TextView rightText;
    private ImageView rightIcon;
    /**
     * Created by the first bindSubscription. It stays null on a screen that never binds one, which
     * onDestroy checks for.
     */
    private CompositeSubscription subscriptions;

    /**
     * Registered in onCreate for INTENT_ACTION_EXIT_APP and unregistered in onDestroy, so one
     * broadcast finishes every open screen.
     */
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aty = this;
        mImmersionBar = ImmersionBar.with(this);
        setContentView(getView());
        // These ids must exist in the layout from getView(). The three listeners below are set
        // without null checks, so a layout lacking them throws here.
        appBar = findViewById(R.id.app_bar);
        toolbar = findViewById(R.id.toolbar);
        centerTextView = findViewById(R.id.tv_custom_toolbar_title);
        leftIcon = findViewById(R.id.iv_custom_toolbar_left);
        rightText = findViewById(R.id.tv_custom_toolbar_right);
        rightIcon = findViewById(R.id.iv_custom_toolbar_right);
        leftIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        // The LoadingPage inflates getContentLayout() itself, so content ids can be found through
        // findViewById once it is added to the container.
        loadingPageView = new LoadingPage(this, getContentLayout());
        ((ViewGroup) findViewById(getContentViewId())).addView(loadingPageView);
        registerReceiver(exitReceiver, new IntentFilter(Constants.Receiver.INTENT_ACTION_EXIT_APP));
        // init runs after the content is attached, so it can look up content views with $.
        // initData follows it.
        init(savedInstanceState);
        initData();
    }

    /**
     * An override may use another base layout, but that layout must hold the toolbar ids and the
     * getContentViewId() container.
     */
    protected int getView() {
        return R.layout.activity_base_normal;
    }

    protected int getContentViewId() {
        return R.id.fl_base_container;
    }

    protected abstract int getContentLayout();

    protected abstract void init(Bundle savedInstanceState);

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the left icon is handled here, and it calls goBack. Clicks on the right text and
        // right icon also arrive here, so subclasses override this method to handle them.
        if (v.getId() == R.id.iv_custom_toolbar_left) {
            goBack();
        }
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public void setTitle(String title) {
        centerTextView.setText(title);
    }

    public void setstatueColor(int colorRes) {
        mImmersionBar.statusBarColor(colorRes).init();
    }

    public void setBarLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(View.VISIBLE);
    }

    public void setBarRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setBarRightText(String text, int color) {
        setBarRightText(text);
        rightText.setTextColor(color);
    }

    public void setBarRighticon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void setHasBack() {
        setBarLeftIcon(R.mipmap.login_back);
    }

    public void hideOrShowAppbar(boolean hide) {
        appBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void hideOrShowToolbar(boolean hide) {
        toolbar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void goBack() {
        finish();
    }

    /**
     * The text is trimmed, so a field holding only spaces gives an empty string.
     */
    public String getInputStr(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void showActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public void showActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * The return type is inferred from the assignment target, so a wrong type throws
     * ClassCastException at the caller.
     */
    public <T extends View> T $(int id) {
        return findViewById(id);
    }

    @Override
    public void setState(int state) {
        // The state is stored before showPage runs, because showPage reads the field to choose the
        // visible child.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    @Override
    public void bindSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing the composite ends every bound request, so no callback reaches this
        // destroyed screen.
        unregisterReceiver(exitReceiver);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
