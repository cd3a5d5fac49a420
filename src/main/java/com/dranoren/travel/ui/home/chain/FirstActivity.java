/*
 * On creation, starts the service that answers action com.login.intentservice within this app's
 * own package; the activity sets no content of its own.
 */
package com.dranoren.travel.ui.home.chain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FirstActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = new Intent();
            intent.setAction("com.login.intentservice");
            intent.setPackage(getPackageName());
            startService(intent);
        } catch (Exception e) {
        }
    }
}
