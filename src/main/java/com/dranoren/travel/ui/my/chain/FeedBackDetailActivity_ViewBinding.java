/*
 * Connects the activity's three view fields to their layout ids. The one-argument constructor
 * searches the window's decor view, while the other searches any given root. Each lookup fails at
 * once if the id is missing or the view has another type. unbind nulls those fields and this
 * binding's target, so a second call throws IllegalStateException.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.imageshowpickerview.ImageShowPickerView;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
  private FeedBackDetailActivity target;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
    this.target = target;

    target.tvTextleng = Utils.findRequiredViewAsType(source, R.id.tv_textleng, "field 'tvTextleng'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.itPickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'itPickerView'", ImageShowPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextleng = null;
    target.etContent = null;
    target.itPickerView = null;
  }
}
