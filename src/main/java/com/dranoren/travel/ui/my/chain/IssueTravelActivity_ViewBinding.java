/*
 * Connects IssueTravelActivity to its layout. Each required view is found in the source view,
 * checked for its type and stored in the activity's field, and the four clickable views forward to
 * onViewClicked(View). unbind reverses this once, clearing the fields and the listeners.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.edittext.ClearableEditText;

public class IssueTravelActivity_ViewBinding implements Unbinder {
  private IssueTravelActivity target;

  private View imgAddView;
  private View imgContentView;
  private View tvPackageManageView;
  private View lvDestinationView;

  @UiThread
  public IssueTravelActivity_ViewBinding(IssueTravelActivity target) {
    // With no explicit root, the activity's decor view is searched, so the content layout must
    // already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueTravelActivity_ViewBinding(final IssueTravelActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the quoted field
    // description rather than leave the field null.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // The debouncing listener collapses rapid repeated clicks into one call, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teText = Utils.findRequiredViewAsType(source, R.id.te_text, "field 'teText'", TextView.class);
    target.etTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'etTheme'", ClearableEditText.class);
    target.tvTravelCode = Utils.findRequiredViewAsType(source, R.id.tv_travel_code, "field 'tvTravelCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_content, "field 'imgContent' and method 'onViewClicked'");
    target.imgContent = Utils.castView(view, R.id.img_content, "field 'imgContent'", ImageView.class);
    imgContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    // viewDiv needs no particular class, so it is kept as a plain View without a cast.
    target.viewDiv = Utils.findRequiredView(source, R.id.view_div, "field 'viewDiv'");
    view = Utils.findRequiredView(source, R.id.tv_package_manage, "field 'tvPackageManage' and method 'onViewClicked'");
    target.tvPackageManage = Utils.castView(view, R.id.tv_package_manage, "field 'tvPackageManage'", TextView.class);
    tvPackageManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_destination, "field 'lvDestination' and method 'onViewClicked'");
    target.lvDestination = Utils.castView(view, R.id.lv_destination, "field 'lvDestination'", LinearLayout.class);
    lvDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTextCount is bound to the same id that init also looks up separately into tv_text_count.
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueTravelActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.imgAdd = null;
    target.teText = null;
    target.etTheme = null;
    target.tvTravelCode = null;
    target.imgContent = null;
    target.tvDestination = null;
    target.viewDiv = null;
    target.tvPackageManage = null;
    target.lvDestination = null;
    target.tvTextCount = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgContentView.setOnClickListener(null);
    imgContentView = null;
    tvPackageManageView.setOnClickListener(null);
    tvPackageManageView = null;
    lvDestinationView.setOnClickListener(null);
    lvDestinationView = null;
  }
}
