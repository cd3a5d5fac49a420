/*
 * Passes the intent's "data" string extra to the handler's onResponse, skipping null intents and
 * missing or empty data; a null handler throws only when data is present.
 */
package com.obterel.yunpaysdk;

import android.content.Intent;
import android.text.TextUtils;

public class AuthenticationHandler {

    public static void onHandler(Intent intent, IAuthenticationHandler authenticationHandler){
        if(null!=intent){
            String data = intent.getStringExtra(ConstantsOther.DATA);
            if (!TextUtils.isEmpty(data)) {
                authenticationHandler.onResponse(data);
            }
        }
    }

}
