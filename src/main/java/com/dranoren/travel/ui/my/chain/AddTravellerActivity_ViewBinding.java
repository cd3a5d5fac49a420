/*
 * Wires an AddTravellerActivity to its layout. Each annotated field receives its view by id. The
 * four row layouts for traveller type, card type, birth date and sex each get a debouncing
 * listener that passes the clicked view on to onViewClicked, which switches on its id.
 * Construction must follow the activity's layout inflation, and unbind reverses all of it once.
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
import com.dranoren.travel.widget.edittext.ClearableEditText;

public class AddTravellerActivity_ViewBinding implements Unbinder {
  private AddTravellerActivity target;

  /**
   * Rows are held here only so unbind can detach the click listeners set in the constructor.
   */
  private View rlPassengeTypeView;

  private View rlCardTypeView;

  private View rlBornView;

  private View rlSelectTypeView;

  @UiThread
  public AddTravellerActivity_ViewBinding(AddTravellerActivity target) {
    // Searches the whole window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTravellerActivity_ViewBinding(final AddTravellerActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has another type, so layout and field types must stay in step.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.tvPassentType = Utils.findRequiredViewAsType(source, R.id.tv_passent_type, "field 'tvPassentType'", TextView.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", ClearableEditText.class);
    target.etUsersimpleName = Utils.findRequiredViewAsType(source, R.id.et_usersimple_name, "field 'etUsersimpleName'", ClearableEditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", ClearableEditText.class);
    target.etNation = Utils.findRequiredViewAsType(source, R.id.et_nation, "field 'etNation'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    // For clickable rows, the plain view is found first and then cast for the field. It is also
    // kept in a private field so its listener can be removed later.
    View view = Utils.findRequiredView(source, R.id.rl_passenge_type, "field 'rlPassengeType' and method 'onViewClicked'");
    target.rlPassengeType = Utils.castView(view, R.id.rl_passenge_type, "field 'rlPassengeType'", RelativeLayout.class);
    rlPassengeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single onViewClicked method tell the four rows apart by id.
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for each row; the private fields keep each reference.
    view = Utils.findRequiredView(source, R.id.rl_card_type, "field 'rlCardType' and method 'onViewClicked'");
    target.rlCardType = Utils.castView(view, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
    rlCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_born, "field 'rlBorn' and method 'onViewClicked'");
    target.rlBorn = Utils.castView(view, R.id.rl_born, "field 'rlBorn'", RelativeLayout.class);
    rlBornView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserletter = Utils.findRequiredViewAsType(source, R.id.et_userletter, "field 'etUserletter'", ClearableEditText.class);
    target.tvBorn = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'tvBorn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_type, "field 'rlSelectType' and method 'onViewClicked'");
    target.rlSelectType = Utils.castView(view, R.id.rl_select_type, "field 'rlSelectType'", RelativeLayout.class);
    rlSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the method null the binding before clearing fields; a
    // null here means unbind already ran.
    AddTravellerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvPassentType = null;
    target.etCardNo = null;
    target.etUsersimpleName = null;
    target.tvSex = null;
    target.etUsername = null;
    target.etNation = null;
    target.tvCardType = null;
    target.rlPassengeType = null;
    target.rlCardType = null;
    target.rlBorn = null;
    target.etUserletter = null;
    target.tvBorn = null;
    target.rlSelectType = null;

    // Listeners are detached through the saved row references because the activity's own row
    // fields were nulled just above.
    rlPassengeTypeView.setOnClickListener(null);
    rlPassengeTypeView = null;
    rlCardTypeView.setOnClickListener(null);
    rlCardTypeView = null;
    rlBornView.setOnClickListener(null);
    rlBornView = null;
    rlSelectTypeView.setOnClickListener(null);
    rlSelectTypeView = null;
  }
}
