/*
 * Activity base that owns a ReceiverPaySuc for its whole lifetime. It registers the receiver in
 * onCreate, unregisters it in onDestroy, and routes pay results to the overridable payResult hook.
 */
package com.dranoren.yunpay.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class YunPayBaseActivity extends AppCompatActivity {

    ReceiverPaySuc receiverPaySuc ;

    {
         // Built in an instance initializer, so the receiver exists before onCreate registers it.
         // The callback forwards to this activity's payResult, so subclasses only need to override
         // that method.
         receiverPaySuc = new ReceiverPaySuc(this, new ReceiverPaySuc.PayResultBack() {
             @Override
             public void payResult(String data, String orderId, int resultCode) {
                 YunPayBaseActivity.this.payResult(data,orderId,resultCode);
             }
         });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaySucOrderOtherReceiver.registerReceiver(this,receiverPaySuc);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PaySucOrderOtherReceiver.unregisterReceiver(this,receiverPaySuc);
    }
   /**
    * Empty by default; subclasses override it to get pay and integral pay results while the
    * receiver is registered.
    */
   public  void payResult(String data, String orderId, int resultCode){

   }

    public void pay( Context context,  String merchantLoginName,
                    String amount, String orderId,
                    String tradeTime,String timeoutTime,String orderDesc,
                    String extData,String sign,
                    String clientId, String act,
                    String versionName, String prepayId) {

    }

}
