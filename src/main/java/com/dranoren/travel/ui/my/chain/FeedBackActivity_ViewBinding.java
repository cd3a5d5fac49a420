/*
 * Binds FeedBackActivity's rows and labels by id: rl_2 and rl_1 are required views cast to
 * RelativeLayout whose clicks go to onViewClicked, and tv_fault and tv_fault2 are required
 * TextViews. A missing view or a wrong type fails during binding. unbind clears the fields and
 * detaches both listeners, and it works only once.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept so that unbind can remove the listeners set on these views.
     */
    private View viewRl2;
    private View viewRl1;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Searches the activity's decor view, which needs the content layout already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onViewClicked'");
        target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
        viewRl2 = view;
        // Debounced: a click that arrives right after another is ignored, so a quick burst of taps
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFault = Utils.findRequiredViewAsType(source, R.id.tv_fault, "field 'tvFault'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onViewClicked'");
        target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
        viewRl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFault2 = Utils.findRequiredViewAsType(source, R.id.tv_fault2, "field 'tvFault2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.rl2 = null;
        target.tvFault = null;
        target.rl1 = null;
        target.tvFault2 = null;

        // Removing the listeners drops their references to the target activity.
        viewRl2.setOnClickListener(null);
        viewRl2 = null;
        viewRl1.setOnClickListener(null);
        viewRl1 = null;
    }
}
