/*
 * First-launch guide screen: tapping the enter view writes false under "FIRST_OPEN" in SPCache,
 * opens MainActivity and finishes itself.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.SPCache;

/**
 * The guide shown on the first launch; it leads on to the main screen and marks the first launch
 * as done.
 */
public class GuideActivity extends BaseAct {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hideOrShowAppbar(true);
        // The activity itself handles the click.
        findViewById(R.id.tv_guide_enter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_guide_enter) {
            SPCache.putBoolean("FIRST_OPEN", false);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps the guide off the back stack, so Back from MainActivity does not
            // come here.
            finish();
        }
    }
}
