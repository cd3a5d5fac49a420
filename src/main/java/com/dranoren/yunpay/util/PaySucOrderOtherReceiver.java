/*
 * Base for a broadcast receiver that listens for one fixed action, with static helpers to
 * register, unregister and send that action. Registering and sending both go through the
 * application context. A receiver registered here therefore keeps receiving until
 * unregisterReceiver is called with the same instance, even after the activity that passed it has
 * ended. Subclasses supply onReceive.
 */
package com.dranoren.yunpay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class PaySucOrderOtherReceiver extends BroadcastReceiver {
    public static final java.lang.String ACTION = ConstantsOther.ACTION_OTHER ;

    public static  void  registerReceiver( Context context, PaySucOrderOtherReceiver paySucOrderReceiver){
        try{
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(PaySucOrderOtherReceiver.ACTION);
            // Any exception during registration is swallowed, so the caller gets no signal that
            // registration failed.
            context.getApplicationContext().registerReceiver(paySucOrderReceiver,intentFilter);
        }catch (Exception e){

        }

    }

    public static  void  sendBroadCastAction(Context context){
        // The sent intent carries only the action and no extras.
        Intent  intent = new Intent(PaySucOrderOtherReceiver.ACTION);
        context.getApplicationContext().sendBroadcast(intent);
    }
    public static  void  unregisterReceiver(Context  context,PaySucOrderOtherReceiver paySucOrderReceiver){
        try{
            // Unregistering an instance that was never registered throws, and the catch below
            // silently absorbs it.
            context.getApplicationContext().unregisterReceiver(paySucOrderReceiver);
        }catch (Exception e){

        }

    }


    @Override
    public abstract void onReceive(Context context, Intent intent);

}
