/*
 * Keeps the lifecycle subscription holder and the view for a presenter and passes both to
 * HttpUtils for each request. Both setters must run before invoke, and checkState needs baseView
 * set before it gets a null or empty list.
 */
package com.dranoren.travel.base;

import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.protocol.LifeSubscription;
import com.dranoren.travel.tool.HttpUtils;

import java.util.List;

import rx.Observable;

public class BasePresenter<T extends LifeSubscription,V extends BaseView> {
    protected   T lifeSubscription;
    protected V baseView;

    public void setLifeSubscription(LifeSubscription lifeSubscription) {
        // The cast to T is unchecked, so a holder of the wrong type is not caught here but only
        // where the field is later used as T.
        this.lifeSubscription=(T)lifeSubscription;
    }

    public void setBaseView(BaseView baseView) {
        this.baseView=(V)baseView;
    }

    public void checkState(List list){
        // A null or empty list switches the view to the empty state, and a non-empty list leaves the state
        // unchanged.
        if(list==null||list.size()==0){
            baseView.setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    protected <T> void invoke(Observable<T> api, CallBack<T> callBack) {
        HttpUtils.invoke(lifeSubscription, baseView, api, callBack);
    }

    /**
     * Does nothing in this class.
     */
    public void loadData(String... args){

    }

}
