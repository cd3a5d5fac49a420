/*
 * Splash screen shown full screen with the system bars hidden. initOps fetches the ACache and
 * CacheUtils instances and reads the FIRST_OPEN preference, then schedules a jump after stayTime
 * milliseconds. On a first launch the jump goes to GuideActivity, otherwise to MainActivity, and
 * the splash finishes either way.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Intent;
import android.os.Bundle;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.NiubaiApp;
import com.dranoren.travel.tool.ACache;
import com.dranoren.travel.tool.CacheUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.ui.home.model.AddressModel;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

public class WelcomeActivity extends BaseAct {

    private static final String TAG = "WelcomeActivity";
    long currTime;
    /**
     * Delay in milliseconds before leaving the splash; 2000 means two seconds.
     */
    long stayTime = 2000;
    private ACache mACache;
    private boolean isFirstOpen;
    private CacheUtils mCachUtils;

    private AddressModel mAddressModel;
    private ArrayList<AddressModel.DataBean> mProvinceDatasLevel1 = new ArrayList<>();
    private ArrayList<AddressModel.DataBean> mCitisDatasLevel2 = new ArrayList<>();
    private ArrayList<AddressModel.DataBean> mAreaDatasLevel3 = new ArrayList<>();
    private HashMap<String, ArrayList<String>> mCitisDatasMap = new HashMap<>();
    private HashMap<String, ArrayList<String>> mAreaDatasMap = new HashMap<>();

    @Override
    protected int getContentLayout() {

        return R.layout.activity_welcome;
    }


    @Override
    protected int getView() {
        // Applies ImmersionBar full screen with the bars hidden, then returns the base
        // implementation's value unchanged.
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        return super.getView();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hideOrShowAppbar(true);

        initOps();


    }

    protected void initOps() {
        mACache = ACache.get(NiubaiApp.getInstance());
        mCachUtils = CacheUtils.getInstance();


        // A missing FIRST_OPEN key counts as a first launch, because the default passed here is
        // true.
        isFirstOpen = SPCache.getBoolean("FIRST_OPEN", true);

        // Records the launch time. The jump below is timed only by postDelayed, not by this value.
        currTime = System.currentTimeMillis();
        // postDelayed on the root view runs the Runnable on the main thread once stayTime has
        // passed.
        findViewById(R.id.rl_welocom).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both paths finish this activity, so back from the guide does not return to the
                // splash. A splash the user has already closed opens nothing.
                if (isFinishing()) {
                    return;
                }
                if (isFirstOpen) {
                    Intent intentToGuide = new Intent(WelcomeActivity.this, GuideActivity.class);
                    startActivity(intentToGuide);

                    WelcomeActivity.this.finish();

                } else {
                    Intent intentToMain = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intentToMain);

                    WelcomeActivity.this.finish();
                }
            }
        }, stayTime);
    }
}
