/*
 * Hosts the four bottom tabs of the main screen and swaps the fragment shown in a frame container
 * as tabs are selected. It also switches the app bar and status bar styling for the last tab. Back
 * presses go through clientHandler to a bound ExitAppService by Messenger. The service's reply
 * arrives in the same handler and either shows a toast or broadcasts the exit action. The service
 * is bound in onResume and unbound in onPause, and serviceMsg is set and cleared by the connection
 * callbacks.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.service.ExitAppService;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.FragmentAdapter;

public class MainActivity extends BaseAct{
    private FragmentAdapter adapter;

    private FrameLayout FgContainer;
    private TabLayout tbBottom;
    private final String TAG = MainActivity.class.getSimpleName();

    private void addListener() {
        // Registered before initTab adds the tabs, so adding the first tab as selected already
        // fires onTabSelected for position 0 and shows its fragment at start.
        tbBottom.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("tabPos",""+tab.getPosition());
                int tabPos = tab.getPosition();
                // Drives the fragment adapter with the pager call sequence instantiateItem,
                // setPrimaryItem, finishUpdate, using FgContainer as the container. finishUpdate
                // comes last because it ends the update begun by the two calls before it.
                Fragment fm = (Fragment) adapter.instantiateItem(FgContainer,tabPos);
                adapter.setPrimaryItem(FgContainer,tabPos, fm);
                adapter.finishUpdate(FgContainer);
                // Position 3, the last of the four tabs added by initTab, gets a different bar
                // setup with a transparent status bar. Any other position restores the
                // colorPrimary status bar that initData also sets.
                if (tabPos==3){
                    hideOrShowAppbar(true);
                    mImmersionBar.transparentStatusBar().init();
                }else{
                    hideOrShowAppbar(false);
                    hideOrShowToolbar(true);
                    mImmersionBar.statusBarColor(R.color.colorPrimary).init();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 可以根据需要做额外的工作
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initTab() {
        // Builds the four tabs from one item layout, giving each its label and top drawable by
        // index. The second argument of addTab selects only the tab at index 0.
        for (int i = 0; i <4; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.tab_main_bottom_item, null);
            TextView tv_tab_item = inflate.findViewById(R.id.tv_tab_main_item);
            if (i == 0) {
                tv_tab_item.setText("首页");
                tv_tab_item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_tab_main, 0, 0);
            }
            if (i == 1) {
                tv_tab_item.setText("目的地");
                tv_tab_item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_tab_destination, 0, 0);
            }
            if (i == 2) {
                tv_tab_item.setText("发现");
                tv_tab_item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_tab_discover, 0, 0);
            }
            if (i == 3) {
                tv_tab_item.setText("我的");
                tv_tab_item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_tab_selector, 0, 0);
            }
            TabLayout.Tab tab = tbBottom.newTab();
            tab.setCustomView(inflate);
            tbBottom.addTab(tab,i==0);
        }
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected int getContentViewId() {
        return R.id.fl_base_container;
    }

    @Override
    protected int getView() {
        needSildeExit = false;
        return R.layout.activity_base_normal;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are looked up by hand here because this activity makes no bind call. These lookups
        // must come first, since addListener and initTab use tbBottom and the adapter.
        tbBottom = findViewById(R.id.tb_main_bottom);
        FgContainer = findViewById(R.id.home_fragment_container);
        tbBottom.setTabMode(TabLayout.MODE_FIXED);
        tbBottom.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new FragmentAdapter(getSupportFragmentManager());

        addListener();
        initTab();
        hideOrShowToolbar(true);
    }

    @Override
    protected void initData() {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        mImmersionBar.titleBar(getToolBar()).init();
        mImmersionBar.statusBarColor(R.color.colorPrimary).init();
    }

    @Override public void onBackPressed() {
        // Back does not finish the activity directly. It sends what = 3 to clientHandler, and any
        // exit happens only after the service replies.
        clientHandler.sendEmptyMessage(3);
    }
    /**
     * Handles both the local back request (3) and the service's replies (0 and 1), because
     * clientMessenger wraps this same handler and is sent as replyTo.
     */
    private Handler clientHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    //接受服务端的返回消息
                    ToastUtils.showShort(getString(R.string.quit_app));
                    break;
                case 1:
                    //通过广播的方式退出当前 App；
                    Intent intent = new Intent("com.dranoren.travel.exit_app");
                    sendBroadcast(intent);
                    break;
                case 3:
                    // Asks the service with what = 1. replyTo routes its answer back into
                    // clientHandler, where 0 shows the quit toast and 1 broadcasts the exit
                    // action. Before the service is connected, or after it disconnects, back
                    // does nothing.
                    Message serviceMessage = Message.obtain(null, 1);
                    serviceMessage.replyTo=clientMessenger;
                    try {
                        if (serviceMsg != null) {
                            serviceMsg.send(serviceMessage);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Field initializers run in textual order, so clientHandler, declared above, is already
     * non-null when this Messenger wraps it.
     */
    final Messenger clientMessenger = new Messenger(clientHandler);
    /**
     * Written only by the connection callbacks. Those callbacks run on the main thread, as
     * clientHandler does, so reads and writes do not overlap.
     */
    private Messenger serviceMsg = null;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMsg = new Messenger(service);
        }

        @Override public void onServiceDisconnected(ComponentName name) {
            serviceMsg = null;
        }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onPause() {
        super.onPause();
        //撤销服务，此时此刻应该是可以被唤醒，继续执行，因为他只是一个服务；
        unbindService(serviceConnection);
    }

    /**
     * Binding here with BIND_AUTO_CREATE and unbinding in onPause pairs each bind with one unbind.
     * The connection arrives asynchronously, so a back press right after the first resume can find
     * serviceMsg not yet set.
     */
    @Override protected void onResume() {
        super.onResume();
        //绑定服务，准备好，只要一回到当前页面，就通过服务，去判断是否应该关闭程序；
        bindService(new Intent(this, ExitAppService.class), serviceConnection,
            Context.BIND_AUTO_CREATE);
    }
}
