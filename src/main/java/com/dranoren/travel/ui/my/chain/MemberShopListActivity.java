/*
 * Fetches the distributor list through getDistributorList and shows it grouped under year-month
 * headers, with an optional search word. init sets up the toolbar and adapter, wires the row
 * click, finds the search field and button, and runs the first request. Pressing the button sends
 * the request again with the current text, and each reply with code 1 replaces the whole list.
 * Tapping a row recovers its DataBean from the view tag and opens MemberDetailActivity with that
 * row's accountId.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.MemberShopModel;
import com.dranoren.travel.widget.edittext.ClearableEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 我推荐的分销商
 */
public class MemberShopListActivity extends BaseAct {
    /**
     * Shown as "搜索" after init and used as the search button; its clicks are handled in onClick.
     */
    private TextView tv_cancle;
    private ClearableEditText cet_search;

    public static void instance(Context context) {
        Intent intent = new Intent(context, MemberShopListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_member_shop_list;
    }

    /**
     * The token is sent only when the saved login flag is true, and searchWord only when the field
     * has text, so an empty field requests everything. The field must already be assigned, which
     * init does before its first call here. A reply that is null, or whose code is not 1, is
     * dropped and the current rows stay.
     */
    public void getDistributorList() {
        Map<String, String> params = new HashMap<>();
        if (SPCache.getBoolean("islogin", false)) {
            params.put("token", SPCache.getString("token", ""));
        }
        if (!TextUtils.isEmpty(getInputStr(cet_search))) {
            params.put("searchWord", getInputStr(cet_search));
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDistributorList(params)
                .map(new Func1<MemberShopModel, MemberShopModel>() {
                    @Override
                    public MemberShopModel call(MemberShopModel memberShopModel) {
                        return memberShopModel;
                    }
                }), new CallBack<MemberShopModel>() {
            @Override
            public void onResponse(MemberShopModel memberShopModel) {
                if (memberShopModel != null) {
                    if (memberShopModel.getCode() == 1) {
                        mAdapter.setNewData(memberShopModel.getData());
                    }
                }
            }
        });
    }

    /**
     * Assigned in init before getDistributorList first runs, since the response callback writes
     * its data here.
     */
    private RecomentAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("我推荐的分销商");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        RecyclerView recyclerView = loadingPageView.findViewById(R.id.recycler_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecomentAdapter();
        recyclerView.setAdapter(mAdapter);
        // Connects the adapter's row clicks to the activity listener that opens the detail screen.
        mAdapter.setOnClickListener(mItemContentListener);
        cet_search = $(R.id.cet_search);
        cet_search.setHint("搜索推荐人");
        tv_cancle = $(R.id.tv_cancle);
        tv_cancle.setText("搜索");
        tv_cancle.setOnClickListener(this);
        getDistributorList();
    }

    /**
     * Only afterTextChanged acts: it runs getDistributorList again, which reads the field's text
     * at that moment.
     */
    TextWatcher tWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getDistributorList();
        }
    };

    /**
     * The base handler runs first. Only the search button's id triggers a reload here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancle:
                getDistributorList();
                break;
        }
    }

    /**
     * Handles clicks the adapter forwards. The view's tag is the DataBean set in convert, and an
     * untagged view is skipped.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MemberShopModel.DataBean item = (MemberShopModel.DataBean) v.getTag();
            if (item != null) {
                MemberDetailActivity.instance(MemberShopListActivity.this, item.getAccountId());
            }
        }
    };

    /**
     * Binds distributor rows with the same item layout and header grouping as the member list. It
     * shows the phone number in the code slot.
     */
    class RecomentAdapter extends BaseQuickAdapter<MemberShopModel.DataBean, BaseViewHolder> {
        private View.OnClickListener mOnClickListener;

        public RecomentAdapter() {
            super(R.layout.item_recomment_detail_item);
        }

        @NonNull
        @Override
        public List<MemberShopModel.DataBean> getData() {
            return super.getData();
        }

        public View.OnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        private View.OnClickListener mItemContentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnClickListener() != null) {
                    getOnClickListener().onClick(v);
                }
            }
        };

        /**
         * For "2021-03-15" this returns "2021". With no dash it returns the whole createTime, and
         * with an empty one it returns "".
         */
        private String getItemYear(MemberShopModel.DataBean item) {
            String year = "";
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                String[] dateStr = item.getCreateTime().split("-");
                if (dateStr.length > 0) {
                    year = dateStr[0];
                }
            }
            return year;
        }

        /**
         * For "2021-03-15" this returns "03". It returns "" when createTime has no dash or is
         * empty.
         */
        private String getItemMonth(MemberShopModel.DataBean item) {
            String month = "";
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                String[] dateStr = item.getCreateTime().split("-");
                if (dateStr.length > 1) {
                    month = dateStr[1];
                }
            }
            return month;
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberShopModel.DataBean item) {
            // "2019-05-12" gives "2019年05月", and so does "2019-05", which has no day.
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                String[] dateStr = item.getCreateTime().split("-");
                // With no dash at all, neither branch runs and no header text is written for this
                // row.
                if (dateStr.length > 2) {
                    String year = dateStr[0];
                    String month = dateStr[1];
                    helper.setText(R.id.tv_group_year, String.format("%s年%s月", year, month));
                } else if (dateStr.length > 1) {
                    helper.setText(R.id.tv_group_year, String.format("%s年%s月", dateStr[0], dateStr[1]));
                }
            }
            // the month header is hidden when the previous item is in the same month
            int pos = helper.getAdapterPosition();
            if (pos == 0) {
                helper.setGone(R.id.tv_group_year, true);
            } else {
                // Example: "2021-03-30" after "2021-03-02" matches on month and year, so the
                // header is hidden. "2022-03-01" after either one matches only on month, so its
                // header shows.
                if (getItemMonth(item).equals(getItemMonth(mData.get(pos - 1)))) {
                    if (getItemYear(item).equals(getItemYear(mData.get(pos - 1)))) {
                        helper.setGone(R.id.tv_group_year, false);
                    } else {
                        helper.setGone(R.id.tv_group_year, true);
                    }
                } else {
                    helper.setGone(R.id.tv_group_year, true);
                }
            }

            helper.setText(R.id.tv_date, item.getCreateTime());
            helper.setText(R.id.tv_code, item.getPhone());
            // The tag carries the item to the activity's click listener, which needs its
            // accountId.
            helper.getView(R.id.ll_detail).setTag(item);
            helper.getView(R.id.ll_detail).setOnClickListener(mItemContentListener);
        }
    }

    class RecommentHolder extends RecyclerView.ViewHolder {

        public RecommentHolder(View view) {
            super(view);
        }
    }

}
