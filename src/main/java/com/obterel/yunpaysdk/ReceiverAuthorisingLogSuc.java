/*
 * Turns each received broadcast into one payResult call. The DATA extra becomes the message, and
 * success means the status extra equals the success code.
 */
package com.obterel.yunpaysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the authorisation result broadcast of the YunPay app: resultStatus 1001 is success.
 */
public class ReceiverAuthorisingLogSuc extends AuthorisingLogOtherReceiver {
    private AuLogResultBack auLogResultBack;

    /**
     * The activity argument is not kept; only the callback is stored.
     */
    public ReceiverAuthorisingLogSuc(Activity activity, AuLogResultBack auLogResultBack) {
        this.auLogResultBack = auLogResultBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra(ConstantsOther.DATA);
        // A missing status extra defaults to 0. A missing DATA extra makes data null, and that
        // null is passed on.
        int resultStatus = intent.getIntExtra(ConstantsOther.RESULT_STATUS, 0);
        auLogResultBack.payResult(data, resultStatus == ConstantsOther.RESULT_STATUS_CODE_SUCC);
    }

    public interface AuLogResultBack {
        void payResult(String message, boolean isbSucces);
    }
}
