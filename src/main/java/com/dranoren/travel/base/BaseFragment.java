/*
 * Builds a fragment's view once and keeps it across view recreations. The first onCreateView makes
 * the LoadingPage and runs initData and init; later calls return that same LoadingPage after
 * detaching it from its old parent. Clicks go through onClick to widgetClick, and subscriptions
 * bound with bindSubscription end in onDestroy.
 */
package com.dranoren.travel.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dranoren.travel.protocol.LifeSubscription;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: the loading page holding getContentLayout(), then initData() and
 * init(Bundle). Clicks go to widgetClick.
 */
public abstract class BaseFragment<P, D> extends Fragment implements View.OnClickListener, LifeSubscription {

    protected LoadingPage loadingPageView;
    protected P presenter;
    protected D delegate;
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The LoadingPage outlives onDestroyView, so the hooks run only on the first call. Here
        // initData runs before init, the reverse of BaseAct's order.
        if (loadingPageView == null) {
            loadingPageView = new LoadingPage(getActivity(), getContentLayout());
            initData();
            init(savedInstanceState);
        } else if (loadingPageView.getParent() != null) {
            ViewGroup parent = (ViewGroup) loadingPageView.getParent();
            // A view still leaving in a fragment transition keeps its parent until the transition
            // ends; ending it lets the view be shown again at once.
            parent.endViewTransition(loadingPageView);
            parent.removeView(loadingPageView);
        }
        return loadingPageView;
    }

    protected abstract int getContentLayout();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void widgetClick(View v);

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /**
     * Searches inside the LoadingPage, so it needs onCreateView to have run first.
     */
    public <T extends View> T $(int id) {
        return loadingPageView.findViewById(id);
    }

    public void showActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public void showActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public String getInputStr(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void bindSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Subscriptions end with the fragment, not with its view, matching the LoadingPage that is
     * kept across views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
