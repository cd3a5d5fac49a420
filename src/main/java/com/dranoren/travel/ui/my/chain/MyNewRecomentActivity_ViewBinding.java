/*
 * Looks up fourteen views for MyNewRecomentActivity's fields and clears the same fields in
 * unbind(). No click listeners are attached, so the binding keeps no views of its own, only the
 * target. Each lookup throws IllegalStateException, naming the quoted field, when the id is
 * missing or the view has a different type. The layout must therefore hold every one of these ids
 * with a matching widget class.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.edittext.ClearableEditText;

public class MyNewRecomentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the bindings as cleared.
   */
  private MyNewRecomentActivity target;

  @UiThread
  public MyNewRecomentActivity_ViewBinding(MyNewRecomentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Unlike the clickable bindings, target needs no final modifier here, since no anonymous
   * listener captures it.
   */
  @UiThread
  public MyNewRecomentActivity_ViewBinding(MyNewRecomentActivity target, View source) {
    this.target = target;

    // The layout must contain a ClearableEditText under et_card_type; a plain EditText would fail
    // the type check.
    target.etCardType = Utils.findRequiredViewAsType(source, R.id.et_card_type, "field 'etCardType'", ClearableEditText.class);
    target.imgIdcardFront = Utils.findRequiredViewAsType(source, R.id.img_idcard_front, "field 'imgIdcardFront'", ImageView.class);
    target.rlCardType = Utils.findRequiredViewAsType(source, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
    // The cast follows the field's declared type, so the view under img_workcard_reupdate must be
    // a TextView or binding throws.
    target.imgWorkcardReupdate = Utils.findRequiredViewAsType(source, R.id.img_workcard_reupdate, "field 'imgWorkcardReupdate'", TextView.class);
    target.imgCardWorking = Utils.findRequiredViewAsType(source, R.id.img_card_working, "field 'imgCardWorking'", ImageView.class);
    // ckAgree must be a CheckBox in the layout; the type check fails for any other widget class.
    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ckAgree'", CheckBox.class);
    target.tvIdcardReupdate = Utils.findRequiredViewAsType(source, R.id.tv_idcard_reupdate, "field 'tvIdcardReupdate'", TextView.class);
    target.etUserletter = Utils.findRequiredViewAsType(source, R.id.et_userletter, "field 'etUserletter'", ClearableEditText.class);
    target.etUsersimpleName = Utils.findRequiredViewAsType(source, R.id.et_usersimple_name, "field 'etUsersimpleName'", ClearableEditText.class);
    target.etWorknum = Utils.findRequiredViewAsType(source, R.id.et_worknum, "field 'etWorknum'", ClearableEditText.class);
    target.leaveUpdata = Utils.findRequiredViewAsType(source, R.id.leave_updata, "field 'leaveUpdata'", TextView.class);
    target.imgIdcardBack = Utils.findRequiredViewAsType(source, R.id.img_idcard_back, "field 'imgIdcardBack'", ImageView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.rlPlace = Utils.findRequiredViewAsType(source, R.id.rl_place, "field 'rlPlace'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewRecomentActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled here; a field added to one list must be added to the other
    // too, or it keeps its old view.
    target.etCardType = null;
    target.imgIdcardFront = null;
    target.rlCardType = null;
    target.imgWorkcardReupdate = null;
    target.imgCardWorking = null;
    target.ckAgree = null;
    target.tvIdcardReupdate = null;
    target.etUserletter = null;
    target.etUsersimpleName = null;
    target.etWorknum = null;
    target.leaveUpdata = null;
    target.imgIdcardBack = null;
    target.tvPlace = null;
    target.rlPlace = null;
  }
}
