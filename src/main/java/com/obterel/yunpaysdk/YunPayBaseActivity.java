/*
 * Activity base that keeps a ReceiverAuthorisingLogSuc registered from onCreate to onDestroy and
 * forwards its callback to payResult. Subclasses override payResult to act on the message and
 * success flag, and the default does nothing.
 */
package com.obterel.yunpaysdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class YunPayBaseActivity extends AppCompatActivity {

    /**
     * Created with the instance, before onCreate runs, so the same receiver object is registered
     * and later unregistered.
     */
    ReceiverAuthorisingLogSuc receiverPaySuc = new ReceiverAuthorisingLogSuc(this, new ReceiverAuthorisingLogSuc.AuLogResultBack() {
        @Override
        public void payResult(String message, boolean isbSucces) {
            YunPayBaseActivity.this.payResult(message, isbSucces);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthorisingLogOtherReceiver.registerReceiver(this, receiverPaySuc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AuthorisingLogOtherReceiver.unregisterReceiver(this, receiverPaySuc);
    }

    // subclasses override this to receive the authorisation result
    public void payResult(String message, boolean isbSucces) {
    }
}
