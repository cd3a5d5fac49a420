/*
 * Fetches a member list through getMemberList and shows it grouped under year-month headers, with
 * a search field that can narrow the request. init builds the adapter, wires its row click, finds
 * the search field and the button beside it, and then runs the first request. Pressing the button
 * runs the request again with whatever is typed. A row click passes from the row's ll_detail view,
 * through the adapter's forwarding listener, to mItemContentListener. That listener reads the
 * row's item back from the view tag and opens MemberDetailActivity for its accountId.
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
 * 我推荐的会员
 */
public class MemberListActivity extends BaseAct {
    /**
     * Relabelled "搜索" in init, this text view serves as the search button; its clicks reach
     * onClick below.
     */
    private TextView tv_cancle;
    private ClearableEditText cet_search;

    public static void instance(Context context) {
        Intent intent = new Intent(context, MemberListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_member_list;
    }

    /**
     * The search word is added only when the field is not empty, so a blank field asks for the
     * unfiltered list. This method reads cet_search, which init assigns before the first call, so
     * calling it earlier would find the field unset. A null reply, or one whose code is not 1,
     * leaves the list untouched, while a code of 1 replaces every row.
     */
    public void getMemberList() {
        Map<String, String> params = new HashMap<>();
        if (SPCache.getBoolean("islogin", false)) {
            params.put("token", SPCache.getString("token", ""));
        }
        if (!TextUtils.isEmpty(getInputStr(cet_search))) {
            params.put("searchWord", getInputStr(cet_search));
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getMemberList(params)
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

    private RecomentAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("我推荐的会员");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        RecyclerView recyclerView = loadingPageView.findViewById(R.id.recycler_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecomentAdapter();
        recyclerView.setAdapter(mAdapter);
        // The activity-level listener is handed to the adapter here, so row clicks lead to the
        // detail screen.
        mAdapter.setOnClickListener(mItemContentListener);
        // Looked up before getMemberList runs, because that method reads the field's text.
        cet_search = $(R.id.cet_search);
        cet_search.setHint("搜索推荐人");
        tv_cancle = $(R.id.tv_cancle);
        tv_cancle.setText("搜索");
        tv_cancle.setOnClickListener(this);
        getMemberList();
    }

    /**
     * All three callbacks are empty, so this watcher does nothing on a text change.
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
        }
    };

    /**
     * Calls the base handler first, then reloads the list when the search button was clicked.
     * Other ids get no extra handling here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancle:
                getMemberList();
                break;
        }
    }

    /**
     * Receives the click forwarded by the adapter. The tag set in convert holds the row's
     * DataBean, and a view with no tag is ignored rather than opening a detail screen.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MemberShopModel.DataBean item = (MemberShopModel.DataBean) v.getTag();
            if (item != null) {
                MemberDetailActivity.instance(MemberListActivity.this, item.getAccountId());
            }
        }
    };

    /**
     * Uses the same header grouping as the detail screen's adapter, but binds MemberShopModel rows
     * and shows the phone number instead of a remark and an amount.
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
         * Text before the first dash of createTime; for example, "2020-11-03" gives "2020". It
         * returns "" when createTime is empty.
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
         * Second dash-separated part, for example "11" for "2020-11-03". It returns "" when there
         * is no dash or no createTime.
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
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                String[] dateStr = item.getCreateTime().split("-");
                if (dateStr.length > 1) {
                    String year = dateStr[0];
                    String month = dateStr[1];
                    helper.setText(R.id.tv_group_year, String.format("%s年%s月", year, month));
                }
            }
            // the month header is hidden when the previous item is in the same month
            int pos = helper.getAdapterPosition();
            if (pos == 0) {
                helper.setGone(R.id.tv_group_year, true);
            } else {
                // Example: in the rows "2020-11-03" then "2020-11-20", the month and year both
                // match, so the second row's header is hidden. A following "2020-12-01" differs in
                // month and shows its header.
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
            // Tagging the clickable area with the item lets the activity's listener open the right
            // account.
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
