/*
 * Fragment base with both type arguments fixed to Object, which adds page-state switching.
 */
package com.dranoren.travel.base;

import android.view.View;

import com.dranoren.travel.protocol.LifeSubscription;
import com.dranoren.travel.protocol.ResponseState;

public abstract class BaseFra extends BaseFragment<Object, Object> implements View.OnClickListener,LifeSubscription,ResponseState {

    @Override
    public void setState(int state) {
        // The state is stored first so that showPage draws the new state.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }
}
