/*
 * Shows a form for adding or editing a saved traveller: name parts, card type and number, sex,
 * birth date, traveller type and phone. Started through instance with no model, it saves a new
 * passenger. Given a PassengerModel.DataBean in the data extra, init reads it back, initdata fills
 * the form, and saving sends an edit carrying that passenger's id. Card type, sex and traveller
 * type are picked from TypeSelectButtonDialog lists and the birth date from a lazily built
 * TimePickerView. When the request is built, the selectXxx helpers turn the displayed Chinese
 * labels into numeric codes, and a reply with code 1 closes the screen.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.RegexUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.PassengerModel;
import com.dranoren.travel.widget.TypeSelectButtonDialog;
import com.dranoren.travel.widget.edittext.ClearableEditText;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddTravellerActivity extends BaseAct {


    @BindView(R.id.et_phone)
    ClearableEditText etPhone;
    @BindView(R.id.tv_passent_type)
    TextView tvPassentType;
    @BindView(R.id.et_card_no)
    ClearableEditText etCardNo;
    @BindView(R.id.et_usersimple_name)
    ClearableEditText etUsersimpleName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_username)
    ClearableEditText etUsername;
    @BindView(R.id.et_nation)
    TextView etNation;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.rl_passenge_type)
    RelativeLayout rlPassengeType;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.rl_born)
    RelativeLayout rlBorn;
    @BindView(R.id.et_userletter)
    ClearableEditText etUserletter;
    @BindView(R.id.tv_born)
    TextView tvBorn;
    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelectType;
    /**
     * Shared by all three choice dialogs; each row click replaces both fields with a fresh list
     * and dialog, so the dismiss calls in the listeners reach the most recently created dialog.
     */
    private TypeSelectButtonDialog typeSelectButtonDialog;
    private ArrayList<String> dataList;

    /**
     * Built on the first birth-date click and reused afterwards, so later opens keep the same
     * range and listener.
     */
    private TimePickerView pvTime;

    private void initTimePicker() {
        if (pvTime == null) {
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();
            startDate.set(1920, 1, 1);
            Calendar endDate = Calendar.getInstance();

            // The end of the allowed range is today's date as seen in the GMT+8 zone; Time's
            // zero-based month matches Calendar's, so the value can be passed straight to endDate.
            Time t = new Time("GMT+8");
            t.setToNow();

            endDate.set(t.year, t.month, t.monthDay);
            //时间选择器
            pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Writes the picked day as a four-digit year, two-digit month and two-digit
                    // day joined by hyphens; this text is sent unchanged as the birthday field
                    // when saving.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    tvBorn.setText(format.format(date));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setDividerColor(Color.parseColor("#FFeeeeee"))
                    .setContentSize(21)
                    .setTitleText("选择出生日期")
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setDecorView(null)
                    .setSubmitColor(Color.parseColor("#FF03b68f"))
                    .setCancelColor(Color.parseColor("#FF03b68f"))
                    .build();
        }
        pvTime.show();
    }

    public static void instance(Context context) {
        context.startActivity(new Intent(context, AddTravellerActivity.class));
    }

    /**
     * The model travels as a parcelable extra under the key data, which init reads back; its
     * presence switches the screen from adding to editing.
     */
    public static void instance(Context context, PassengerModel.DataBean model) {

        Intent intent = new Intent(context, AddTravellerActivity.class);
        intent.putExtra("data", model);
        context.startActivity(intent);


    }

    public void checkStatic() {
        if (!TextUtils.isEmpty(etUsersimpleName.getText().toString())
                && !TextUtils.isEmpty(etUserletter.getText().toString())
                && !TextUtils.isEmpty(etUsername.getText().toString())
                && !TextUtils.isEmpty(tvCardType.getText().toString())
                && !TextUtils.isEmpty(etCardNo.getText().toString())
                && !TextUtils.isEmpty(tvSex.getText().toString())
                && !TextUtils.isEmpty(tvBorn.getText().toString())
                && !TextUtils.isEmpty(tvPassentType.getText().toString())
                && !TextUtils.isEmpty(etPhone.getText().toString())) {
            return;
        }
        if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            Toast.makeText(aty, "请完善乘客信息", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_traveller;
    }

    /**
     * Null when the screen was opened to add a traveller; set once in init, it decides both the
     * prefill in initdata and which request savePassenger sends.
     */
    PassengerModel.DataBean userBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are bound before anything below touches them, since initdata writes into them.
        ButterKnife.bind(this);

        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setBarRightText("保存", getResources().getColor(R.color.colorPrimary));


        setTitle("编辑常用信息");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);

        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        userBean = getIntent().getParcelableExtra("data");


        initdata();


    }

    public void initdata() {
        // Only an existing passenger is copied into the form; a new one leaves every field empty.
        if (userBean != null) {
            etUsersimpleName.setText(userBean.getName());
            etUserletter.setText(userBean.getSurname());
            etUsername.setText(userBean.getGivenName());
            // Stored codes become the same labels the dialogs offer. For example, code 3 shows
            // 军官证, so a save without changes maps it back to code 3.
            tvCardType.setText(selectCardType2(userBean.getCardType()));
            etCardNo.setText(userBean.getCardNum());
            // Any sex code other than 1 is shown as 女.
            tvSex.setText(userBean.getSex().equals("1") ? "男" : "女");
            tvBorn.setText(userBean.getBirthday());

            tvPassentType.setText(selectPassentCardType2(userBean.getType()));

            etPhone.setText(userBean.getPhone());

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The base handler runs first for every click; only the right toolbar view
            // additionally starts a save.
            case R.id.tv_custom_toolbar_right:
                //插入请求
                savePassenger();
                break;

        }
    }


    @OnClick({R.id.rl_card_type, R.id.rl_select_type, R.id.rl_born, R.id.rl_passenge_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_card_type:
                //选择证件类型
                dataList = new ArrayList<>();
                dataList.add("护照");
                dataList.add("身份证");
                dataList.add("军官证");
                dataList.add("港澳通行证");
                dataList.add("台湾通行证");
                dataList.add("取消");
                typeSelectButtonDialog = new TypeSelectButtonDialog(this, dataList);
                typeSelectButtonDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog puts the chosen label in the clicked view's tag; the label
                        // itself is shown here and mapped to a code later, on save.
                        tvCardType.setText((String) v.getTag());


                        typeSelectButtonDialog.dismiss();

                    }
                });
                typeSelectButtonDialog.show();
                break;
            // Sex choice: the label stored here becomes 1 for 男 and 2 otherwise when saving.
            case R.id.rl_select_type:
                dataList = new ArrayList<>();
                dataList.add("男");
                dataList.add("女");
                typeSelectButtonDialog = new TypeSelectButtonDialog(this, dataList);
                typeSelectButtonDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvSex.setText((String) v.getTag());

                        typeSelectButtonDialog.dismiss();

                    }
                });
                typeSelectButtonDialog.show();

                break;
            case R.id.rl_born:
                //选择时间
                initTimePicker();
                break;

            // These traveller-type labels match selectPassentCardType, so each maps to a code from
            // 1 to 5.
            case R.id.rl_passenge_type:
                dataList = new ArrayList<>();
                dataList.add("在职");
                dataList.add("自由职业");
                dataList.add("在校学生");
                dataList.add("退休");
                dataList.add("学龄前儿童");
                typeSelectButtonDialog = new TypeSelectButtonDialog(this, dataList);
                typeSelectButtonDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvPassentType.setText((String) v.getTag());


                        typeSelectButtonDialog.dismiss();

                    }
                });
                typeSelectButtonDialog.show();
                break;
        }
    }

    /**
     * Maps a card label to its code by chained comparison; for example, 港澳通行证 gives 4. Any label
     * not listed, including an empty one, gives an empty string. It calls equals on ctype, so it
     * needs a non-null argument.
     */
    public String selectCardType(String ctype) {
        return ctype.equals("护照") ? "1" : ctype.equals("身份证") ? "2" : ctype.equals("军官证") ? "3" : ctype.equals("港澳通行证") ? "4" : ctype.equals("台湾通行证") ? "5" : ctype.equals("其他") ? "6" : "";
    }

    /**
     * Inverse of selectCardType for codes 1 to 6; an unknown code shows as an empty label.
     */
    public String selectCardType2(String ctype) {
        return ctype.equals("1") ? "护照" : ctype.equals("2") ? "身份证" : ctype.equals("3") ? "军官证" : ctype.equals("4") ? "港澳通行证" : ctype.equals("5") ? "台湾通行证" : ctype.equals("6") ? "其他" : "";
    }

    /**
     * Maps the five traveller-type labels to codes 1 to 5 (for example, 退休 gives 4) and anything
     * else to an empty string.
     */
    public String selectPassentCardType(String ctype) {
        return ctype.equals("在职") ? "1" : ctype.equals("自由职业") ? "2" : ctype.equals("在校学生") ? "3" : ctype.equals("退休") ? "4" : ctype.equals("学龄前儿童") ? "5" : "";
    }

    public String selectPassentCardType2(String ctype) {
        return ctype.equals("1") ? "在职" : ctype.equals("2") ? "自由职业" : ctype.equals("3") ? "在校学生" : ctype.equals("4") ? "退休" : ctype.equals("5") ? "学龄前儿童" : "";
    }

    public void savePassenger() {
        checkStatic();
        HashMap<String, String> params = new HashMap<String, String>();
        // The stored login token goes with the request, or an empty string if none was saved.
        params.put("token", SPCache.getString("token", ""));
        params.put("name", etUsersimpleName.getText().toString() + "");
        //名字

        params.put("surname", etUserletter.getText().toString() + "");
        params.put("givenName", etUsername.getText().toString() + "");
        // Sends the code for the shown label rather than the label itself; for example, 身份证
        // becomes 2.
        params.put("cardType", selectCardType(tvCardType.getText().toString()) + "");
        params.put("cardNum", etCardNo.getText().toString() + "");
        params.put("sex", "" + ((tvSex.getText().equals("男")) ? "1" : "2") + "");
        params.put("birthday", tvBorn.getText().toString() + "");

        params.put("type", selectPassentCardType(tvPassentType.getText().toString()));

        params.put("phone", etPhone.getText().toString() + "");
        // With no passenger passed in, the form is sent as a new passenger; otherwise the same
        // fields plus passengerId go to the edit call.
        if (userBean == null) {
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addPassenger(params), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel model) {
                    Toast.makeText(AddTravellerActivity.this, model.getMsg() + "", Toast.LENGTH_SHORT).show();
                    // The server message is shown in either case, but only code 1 closes the
                    // screen, leaving the form filled for another try.
                    if (model.getCode() == 1) {
                        finish();
                    }
                }
            });
        } else {
            // Identifies which saved passenger the edit replaces.
            params.put("passengerId", userBean.getId() + "");
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editPassenger(params), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel model) {
                    Toast.makeText(AddTravellerActivity.this, model.getMsg() + "", Toast.LENGTH_SHORT).show();
                    // Same rule as adding: close only on code 1.
                    if (model.getCode() == 1) {
                        finish();
                    }
                }
            });

        }
    }
}
