/*
 * Adds to BaseAct the presenter and delegate fields, whose types subclasses fix. It also adds a
 * helper that sends several views' clicks to the shared onClick.
 */
package com.dranoren.travel.base;

import com.dranoren.travel.protocol.BaseView;

/**
 * A screen in the presenter/delegate form: BaseAct with the presenter that loads the data and the
 * delegate that shows it.
 */
public abstract class BaseActivity<P extends BasePresenter, D extends BaseView> extends BaseAct {

    protected P presenter;
    protected D delegate;

    /**
     * Sends the clicks of these views to onClick(View).
     */
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }
}
