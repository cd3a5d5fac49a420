/*
 * Shows the profile kept in the local LitePal table and edits the nick name. init reads the first
 * UserInfo.DataBean row and fills the phone, nick name, birthday and head picture; with no row the
 * fields keep what the layout gives them. The nick name row starts MessageItemChangeActivity with
 * NICK_NAME_CODE, and its result comes back through onActivityResult, which calls editNickName. On
 * a server code of 1 the new name is written both to the screen and to the stored row. Of the many
 * bound rows, only the nick name and phone rows act on a click.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.chain.MessageItemChangeActivity;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.UserInfo;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

/**
 * Personal information: the profile rows of the logged-in user; the nick name row opens the
 * one-field edit screen and saves the new name with editAccountInfo, the phone row the change-phone
 * screen.
 */
public class PersonInofActivity extends BaseAct {

    /**
     * Request code that ties the nick-name edit screen to its result in onActivityResult.
     */
    private static final int NICK_NAME_CODE = 1;

    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_marrayed)
    TextView tvMarrayed;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.img_userhead)
    ImageView imgUserhead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_user_name)
    RelativeLayout rlUserName;
    @BindView(R.id.rl_user_phone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_detail_place)
    RelativeLayout rlDetailPlace;
    @BindView(R.id.lr_education)
    RelativeLayout lrEducation;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rl_user_birday)
    RelativeLayout rlUserBirday;
    @BindView(R.id.rl_marryed)
    RelativeLayout rlMarryed;
    @BindView(R.id.rl_user_sex)
    RelativeLayout rlUserSex;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_detail_palce)
    TextView tvDetailPalce;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;

    /**
     * The stored row loaded in init, kept so that editNickName can update and save it; null when
     * nothing is stored.
     */
    private UserInfo.DataBean userInfo;

    public static void instance(Context context) {
        context.startActivity(new Intent(context, PersonInofActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHasBack();
        setTitle("个人信息");
        userInfo = DataSupport.findFirst(UserInfo.DataBean.class);
        if (userInfo != null) {
            // The phone fills both the user name row and the phone row.
            tvUsername.setText(userInfo.getPhone());
            tvPhone.setText(userInfo.getPhone());
            tvNickname.setText(userInfo.getNickName());
            tvBirthday.setText(userInfo.getBirthday());
            // The head picture value is appended to Constants.ImageResource.OSSHEAD to make the
            // image address.
            GlideUtils.loadCustomeImg(imgUserhead, Constants.ImageResource.OSSHEAD + userInfo.getHeadPic());
        }
    }

    @OnClick({R.id.rl_head, R.id.rl_user_name, R.id.rl_nick_name, R.id.rl_name, R.id.rl_user_phone, R.id.rl_user_sex,
            R.id.rl_user_birday, R.id.rl_city, R.id.rl_detail_place, R.id.lr_education, R.id.rl_email, R.id.rl_marryed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_nick_name:
                // Passes the title, the current text and the request code; the edit screen's
                // answer is read back from its "content" extra.
                MessageItemChangeActivity.instance(this, "昵称", tvNickname.getText().toString(), NICK_NAME_CODE);
                break;
            case R.id.rl_user_phone:
                // The number passed is the shown text: the stored phone, or the layout's text when
                // no row was found.
                ChangePhoneActivity.newinstance(this, false, tvPhone.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks matter: other request codes belong to other screens, and a cancelled edit
        // comes back without RESULT_OK.
        if (requestCode == NICK_NAME_CODE && resultCode == RESULT_OK) {
            editNickName(data.getStringExtra("content"));
        }
    }

    /**
     * nickName is final because the anonymous callback reads it after the request returns.
     */
    private void editNickName(final String nickName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("nickName", nickName);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editAccountInfo(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel body) {
                ToastUtils.showShort(body.getMsg());
                // Only code 1 changes anything; otherwise the toast shows the server's message and
                // the old name stays.
                if (body.getCode() == 1) {
                    tvNickname.setText(nickName);
                    if (userInfo != null) {
                        userInfo.setNickName(nickName);
                        // save() on a row loaded from LitePal updates that row, so the new name is
                        // there the next time this screen opens.
                        userInfo.save();
                    }
                }
            }
        });
    }
}
