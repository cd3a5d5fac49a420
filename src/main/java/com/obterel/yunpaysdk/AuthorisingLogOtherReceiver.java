/*
 * Base receiver for a broadcast whose action is the app's own package name followed by
 * ACTION_OTHER. Static helpers register, send and unregister it through the application context,
 * and subclasses implement onReceive. Registering and unregistering swallow any exception, so
 * unregistering a receiver that was never registered is silent.
 */
package com.obterel.yunpaysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Description:其他应用唤起本应用，打通授权后接收到的广播.
 */

public abstract class AuthorisingLogOtherReceiver extends BroadcastReceiver {
    public static final String ACTION = ConstantsOther.ACTION_OTHER;

    /**
     * 注册广播接收器
     */
    public static void registerReceiver(Context context, AuthorisingLogOtherReceiver requestReceiver) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            // The two parts are joined with no separator, e.g. "com.example.app" gives
            // "com.example.appCodeConstants.yunauthorizedlog.other", so each app gets its own
            // action.
            intentFilter.addAction(context.getPackageName() + ACTION);
            context.getApplicationContext().registerReceiver(requestReceiver, intentFilter);
        } catch (Exception e) {
        }

    }

    /**
     * 发送广播
     */
    public static void sendBroadCastAction(Context context) {
        Intent intent = new Intent(context.getPackageName() + ACTION);
        // Unlike the other two helpers, this one lets exceptions reach the caller.
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * 取消监听
     */
    public static void unregisterReceiver(Context context, AuthorisingLogOtherReceiver listener) {
        try {
            context.getApplicationContext().unregisterReceiver(listener);
        } catch (Exception e) {
        }
    }


    @Override
    public abstract void onReceive(Context context, Intent intent);
}
