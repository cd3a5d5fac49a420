/*
 * Abstract RxJava subscriber that API callers extend. In onNext, a BaseModel reply with code 10086
 * opens LoginActivity from the target Activity or Fragment and drops the result; any other reply
 * marks the target successful and goes to the subclass's onResponse. Errors print their stack
 * trace and go to onfail, which shows a toast and sets an error or empty state. setTarget must be
 * called before a result arrives, or those state updates are skipped.
 */
package com.dranoren.travel.api;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseModel;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.base.NiubaiApp;
import com.dranoren.travel.protocol.ResponseState;
import com.dranoren.travel.tool.NetworkUtils;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.chain.LoginActivity;

import rx.Subscriber;

public abstract class CallBack<T> extends Subscriber<T> {


    private final String TAG = CallBack.class.getSimpleName();
    private ResponseState state;
    BaseModel baseModel;
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onfail();
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseModel){
            baseModel=(BaseModel)t;
            // When the code is 10086 but the target is null or is neither an Activity nor a
            // Fragment, no redirect happens and the reply falls through to success handling and
            // onResponse.
            if (baseModel.getCode()==10086){
                if (state instanceof Activity){
                    LoginActivity.instance((Activity)state);
                    return;
                }else if (state instanceof Fragment){
                    LoginActivity.instance(((Fragment) state).getActivity());
                    return;
                }
            }
        }
        if (state != null)
            state.setState(Constants.ResponseStatus.STATE_SUCCESS);
        onResponse(t);
    }

    public abstract void onResponse(T t);


    public void onfail() {
        // The network probe picks the toast and the state: error when unreachable, otherwise empty.
        if (!NetworkUtils.isAvailableByPing())//判断是否有网络
        {
            ToastUtils.showShort(NiubaiApp.getInstance().getString(R.string.native_net_error));
            if (state != null)
                state.setState(Constants.ResponseStatus.STATE_ERROR);
        } else {
            ToastUtils.showShort(NiubaiApp.getInstance().getString(R.string.server_net_error));
            if (state != null)
                state.setState(Constants.ResponseStatus.STATE_EMPTY);
        }

    }

    public void setTarget(ResponseState state) {
        this.state = state;
    }

}
