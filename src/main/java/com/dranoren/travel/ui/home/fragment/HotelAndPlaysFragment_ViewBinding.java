/*
 * Copies the four views that HotelAndPlaysFragment marks with BindView from the given root into
 * its fields. Construction fails if any id is missing or has the wrong type. unbind nulls those
 * fields and this object's own reference, so a second call throws IllegalStateException.
 */
package com.dranoren.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class HotelAndPlaysFragment_ViewBinding implements Unbinder {
    private HotelAndPlaysFragment target;

    @UiThread
    public HotelAndPlaysFragment_ViewBinding(HotelAndPlaysFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or is not of the given class. The
        // quoted field name is used in that error message.
        target.tab_hot_paly = Utils.findRequiredViewAsType(source, R.id.tab_hot_paly, "field 'tab_hot_paly'", TabLayout.class);
        target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RecyclerView.class);
        target.tab_paly_layss = Utils.findRequiredViewAsType(source, R.id.tab_paly_layss, "field 'tab_paly_layss'", TabLayout.class);
        target.relHotCity = Utils.findRequiredViewAsType(source, R.id.rel_hot_city, "field 'relHotCity'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelAndPlaysFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.tab_hot_paly = null;
        target.rl_data = null;
        target.tab_paly_layss = null;
        target.relHotCity = null;
    }
}
