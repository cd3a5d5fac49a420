/*
 * Assigns ColloctionActivity's three bound views from the decor view or a given root, failing if
 * any is missing or of another type. No click listeners are bound here, and unbind clears the
 * fields once, throwing if called again.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class ColloctionActivity_ViewBinding implements Unbinder {
    private ColloctionActivity target;


    @UiThread
    public ColloctionActivity_ViewBinding(ColloctionActivity target) {
        // The decor view is used as the root, so the content layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ColloctionActivity_ViewBinding(final ColloctionActivity target, View source) {
        this.target = target;

        target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
        target.reColloction = Utils.findRequiredViewAsType(source, R.id.re_colloction, "field 'reColloction'", RecyclerView.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColloctionActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlButtom = null;
        target.reColloction = null;
        target.imgSelect = null;

    }
}
