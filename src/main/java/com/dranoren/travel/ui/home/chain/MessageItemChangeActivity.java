/*
 * A small form for editing one field and returning its value to the caller. instance starts it for
 * a result and passes the field's title and current text. init fills the edit box from those
 * extras. The confirm tap rejects empty input, or returns the text under the same "content" key
 * and closes the screen.
 */
package com.dranoren.travel.ui.home.chain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.widget.edittext.ClearableEditText;

/**
 * Edits one field: shows its title and current value, and returns the new value as "content".
 */
public class MessageItemChangeActivity extends BaseAct {

    @BindView(R.id.tv_content)
    ClearableEditText tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * The requestCode comes back to the calling activity's onActivityResult, so the caller can
     * tell which field was edited.
     */
    public static void instance(Activity activity, String title, String content, int requestCode) {
        Intent intent = new Intent(activity, MessageItemChangeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_item_change;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must run first, because tvContent and the click handler are only wired up after
        // it.
        ButterKnife.bind(this);
        setHasBack();
        setTitle(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        String content = getInputStr(tvContent);
        // Empty input keeps the screen open and shows a toast asking for the field named by the
        // title extra. The caller gets no result in that case.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入" + getIntent().getStringExtra("title"));
            return;
        }
        // Only a non-empty value reaches the caller, under the same key that was used to pass the
        // old value in.
        setResult(RESULT_OK, new Intent().putExtra("content", content));
        finish();
    }
}
