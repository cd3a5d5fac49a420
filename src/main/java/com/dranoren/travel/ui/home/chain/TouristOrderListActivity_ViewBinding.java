/*
 * ButterKnife view binding for TouristOrderListActivity. The constructors look up the tab strip
 * and pager by id in a source view, the window's decor view by default, and store them in the
 * activity's fields; unbind clears them again. findRequiredViewAsType is given the field
 * description that appears in its error if a view is missing or has the wrong type.
 */
package com.dranoren.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class TouristOrderListActivity_ViewBinding implements Unbinder {
    private TouristOrderListActivity target;

    @UiThread
    public TouristOrderListActivity_ViewBinding(TouristOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TouristOrderListActivity_ViewBinding(TouristOrderListActivity target, View source) {
        this.target = target;

        target.tabLay = Utils.findRequiredViewAsType(source, R.id.tab_lay, "field 'tabLay'", SlidingTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TouristOrderListActivity target = this.target;
        // unbind may be called only once: target is nulled below, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references so the bound views are no longer held through its
        // fields.
        target.tabLay = null;
        target.vpContent = null;
    }
}
