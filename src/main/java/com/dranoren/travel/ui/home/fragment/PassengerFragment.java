/*
 * Collects a travel request on a form: destination, start date, passenger count, free-text needs
 * with a character counter, tag checkboxes and an agreement toggle. ButterKnife binds the views in
 * init and routes their clicks to onViewClicked. The start date comes back from DateSelectActivity
 * through onActivityResult under RequestCodeStartDate. The passenger count is picked on a wheel in
 * a bottom dialog. The wheel's last stop is held in pending fields and copied into the committed
 * fields only when the user confirms.
 */
package com.dranoren.travel.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.DateUtil;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.chain.DateSelectActivity;
import com.dranoren.travel.ui.home.chain.DestinationActivity;
import com.dranoren.travel.ui.home.chain.Html5Activity;
import com.dranoren.travel.widget.BottomDialog;
import com.dranoren.travel.widget.WheelViewSex;

import java.util.ArrayList;

public class PassengerFragment extends BaseFra implements BaseView {

  /**
   * Passed when DateSelectActivity is opened and compared again in onActivityResult. Both sides
   * read this field, so they always use the same value.
   */
  public static int RequestCodeStartDate = 100;

  @BindView(R.id.ll_go_where)
  LinearLayout mLlGoWhere;
  @BindView(R.id.ll_go_date)
  LinearLayout mLlGoDate;
  @BindView(R.id.ll_go_num)
  LinearLayout mLlGoNum;
  @BindView(R.id.et_input_need)
  EditText mEtInputNeed;
  @BindView(R.id.tv_tag1)
  CheckBox mTvTag1;
  @BindView(R.id.tv_tag2)
  CheckBox mTvTag2;
  @BindView(R.id.tv_tag3)
  CheckBox mTvTag3;
  @BindView(R.id.iv_agreement)
  ImageView mIvAgreement;
  @BindView(R.id.tv_sure)
  TextView mTvSure;
  @BindView(R.id.normalize_tv)
  TextView mTvNormalize;
  @BindView(R.id.nums_tv)
  TextView mTvNums;
  @BindView(R.id.tv_go_date)
  TextView mTvGoate;
  @BindView(R.id.go_num_tv)
  TextView mTvGoNum;
  Unbinder unbinder;

  private String TAG = "PassengerFragment";
  /**
   * Flipped by each tap on the agreement icon, together with the icon image.
   */
  private boolean isAgree;
  /**
   * Set to true on the first confirmed passenger count and never set back.
   */
  private boolean isChangeType;
  /**
   * Committed wheel index. Index 0 is "1" in initTypeDatas, which matches typeStr's default.
   */
  private int positionType = 0;//出行人数 默认是1人
  /**
   * Pending wheel index, set by endSelect and copied into positionType on confirm.
   */
  private int positionTypeRecord = 0;//出行人数 默认是1人
  /**
   * "" until the wheel stops on an item in the open dialog. Confirming without scrolling then keeps
   * the current typeStr.
   */
  private String endSelectTypeStr = "";
  private String typeStr = "1";//paopleNum
  /**
   * The start date is today's date from DateUtil; the end date is one day later, formatted as
   * yyyy-MM-dd.
   */
  private String startDate = DateUtil.getStringDate();
  private String endDate = DateUtil.addDateDay(1, "yyyy-MM-dd");

  TextWatcher tWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Shows the current length against a 500 limit. For example, typing "abc" shows "3/500". The
    // %s accepts the int through its string form.
    @Override
    public void afterTextChanged(Editable s) {
      int num = getInputStr(mEtInputNeed).toString().length();
      mTvNums.setText(String.format("%s/500", num));
    }
  };

  /**
   * Shared by all three tag boxes. It only logs the label of a box when that box becomes checked.
   */
  private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            Log.d(TAG, "onCheckedChanged: " + buttonView.getText());
          }
        }
      };

  // -------------------------------------------------------------出行人数选择弹窗 开始------------------------------------------------------------------

  private WheelViewSex.OnSelectListener mOnTypeSelectListener = new WheelViewSex.OnSelectListener() {
    @Override
    public void selecting(int id, String text) {
    }

    // Records the stop without changing the shown count, so a cancelled dialog leaves the form
    // unchanged.
    @Override
    public void endSelect(int id, String text) {
      positionTypeRecord = id;
      endSelectTypeStr = text;
      Log.d("endSelect 执行了", typeStr + "");
    }
  };

  /**
   * Commits the pending index. It copies the pending text only when one was recorded, so
   * confirming without scrolling keeps the current typeStr.
   */
  private BottomDialog.ButtonCallback mOnAddTypePositiveListener = new
      BottomDialog.ButtonCallback() {
        @Override
        public void onClick(@NonNull BottomDialog dialog) {
          positionType = positionTypeRecord;
          if (!TextUtils.isEmpty(endSelectTypeStr)) {
            typeStr = endSelectTypeStr;
          }
          mTvGoNum.setText(typeStr);
          isChangeType = true;
        }
      };

  /**
   * A new list on each call, holding the three choices in index order: 0 → "1", 1 → "2", 2 → "3".
   */
  private ArrayList<String> initTypeDatas() {
    ArrayList<String> data = new ArrayList<>();
    data.add("1");
    data.add("2");
    data.add("3");
    return data;
  }

  /**
   * Inflates the wheel layout with no parent and starts the wheel, which does not wrap, at
   * datePosition. Only a positive callback is given, so cancelling changes no field here.
   */
  private void setSelectSexView(String title, ArrayList<String> data,
      BottomDialog.ButtonCallback callback,
      WheelViewSex.OnSelectListener listener, int datePosition) {
    View customView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.select_sex_layout, null);
    WheelViewSex wheelViewDate;
    wheelViewDate = customView.findViewById(R.id.select_sex_wv);
    wheelViewDate.setCyclic(false);
    wheelViewDate.setDefault(datePosition);
    wheelViewDate.setOnSelectListener(listener);
    wheelViewDate.setData(data);

    new BottomDialog.Builder(getActivity())
        .setTitle(title)
        .setCustomView(customView)
        .setPositiveName("确定")
        .onPositive(callback)
        .setNegativeName("取消")
        .show();
  }

  // -------------------------------------------------------------出行人数选择弹窗 结束-------------------------------------------------------------


  @Override
  protected int getContentLayout() {
    return R.layout.passenger_fragment_layout;
  }

  /**
   * Left empty because clicks reach onViewClicked through ButterKnife instead.
   */
  @Override
  protected void widgetClick(View v) {
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    // The @BindView fields are usable only after this call, so the listeners are attached after
    // it.
    unbinder = ButterKnife.bind(this, loadingPageView);

    mTvTag1.setOnCheckedChangeListener(mOnCheckedChangeListener);
    mTvTag2.setOnCheckedChangeListener(mOnCheckedChangeListener);
    mTvTag3.setOnCheckedChangeListener(mOnCheckedChangeListener);
    mEtInputNeed.addTextChangedListener(tWatcher);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Returns with no change unless the result is OK, data is present and the request code matches
    // the date request.
    if (resultCode == Activity.RESULT_OK) {
      if (data == null) {
        return;
      }
      if (RequestCodeStartDate == requestCode) {
        // The returned "date" replaces both the stored start date and the shown text, and is used
        // as the initial date the next time the picker opens.
        startDate = data.getStringExtra("date");
        Log.d(TAG, "onActivityResult: startDate:" + startDate);
        mTvGoate.setText(startDate);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * The tag ids are in this list as well, so tapping a tag both toggles its box and reaches this
   * method, where it falls to default.
   */
  @OnClick({R.id.tv_sure, R.id.ll_go_where, R.id.ll_go_date, R.id.ll_go_num, R.id.iv_agreement,
      R.id.tv_tag1, R.id.tv_tag2, R.id.tv_tag3, R.id.normalize_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_sure:
        ToastUtils.showShort("1");
        break;
      case R.id.ll_go_where:
        showActivity(getActivity(), DestinationActivity.class);

        break;
      case R.id.ll_go_date:
        // Passes the current start date and the shared request code, so the result arrives in
        // onActivityResult.
        DateSelectActivity.newIntance(this, startDate, startDate, 1, false, RequestCodeStartDate);
        break;
      case R.id.ll_go_num:
        // The wheel opens at the committed count, so a stop left from a cancelled dialog is dropped.
        positionTypeRecord = positionType;
        endSelectTypeStr = "";
        setSelectSexView("出行人数", initTypeDatas(), mOnAddTypePositiveListener,
            mOnTypeSelectListener, positionType);

        break;
      case R.id.iv_agreement:
        // Each tap swaps the icon between the normal and pressed images and flips isAgree to
        // match.
        if (isAgree) {
          mIvAgreement.setImageResource(R.mipmap.ic_general_select_normal);
          isAgree = false;
        } else {
          mIvAgreement.setImageResource(R.mipmap.ic_general_select_pressed);
          isAgree = true;
        }
        break;
      case R.id.normalize_tv:
        Html5Activity.newIntent(getActivity(), "须知", "https://www.baidu.com",
            false);
        break;
      default:
        break;
    }
  }
}
