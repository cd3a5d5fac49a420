/*
 * Shows one account's list of credited amounts, grouped under year-month headers. init styles the
 * toolbar, attaches a RecomentAdapter to the recycler view, reads the accountId extra and then
 * calls getRecommendDetai. That request sends the token (when logged in) and the accountId, and a
 * reply with code 1 replaces every row in the adapter. Each row's header is shown or hidden by
 * comparing its createTime with the row above, so the grouping only reads well when rows arrive
 * sorted by date.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.DoubleUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.MemberDetailModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 会员明细
 */
public class MemberDetailActivity extends BaseAct {
    /**
     * Account whose details are requested; it is filled from the intent extra in init, and is 0
     * when the screen was opened without one.
     */
    private int accountId;

    /**
     * Opens the screen with no accountId extra, so init reads the default 0 and the request is
     * sent with accountId "0".
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        context.startActivity(intent);
    }

    public static void instance(Context context, int accountId) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("accountId", accountId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_member_detail;
    }

    /**
     * Builds a fresh request map on each call. The token goes in only when the saved login flag is
     * true, and accountId is always sent as its decimal string. The map step passes the model
     * through unchanged. A null reply, or one whose code is not 1, leaves the current rows as they
     * are.
     */
    public void getRecommendDetai() {
        Map<String, String> params = new HashMap<>();
        if (SPCache.getBoolean("islogin", false)) {
            params.put("token", SPCache.getString("token", ""));
        }
        params.put("accountId", String.valueOf(accountId));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getRecommendDetai(params)
                .map(new Func1<MemberDetailModel, MemberDetailModel>() {
                    @Override
                    public MemberDetailModel call(MemberDetailModel memberDetailModel) {
                        return memberDetailModel;
                    }
                }), new CallBack<MemberDetailModel>() {
            @Override
            public void onResponse(MemberDetailModel memberDetailModel) {
                if (memberDetailModel != null) {
                    if (memberDetailModel.getCode() == 1) {
                        mAdapter.setNewData(memberDetailModel.getData());
                    }
                }
            }
        });
    }

    /**
     * Created in init before the first request, because the response callback writes into it.
     */
    private RecomentAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("会员明细 ");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        RecyclerView recyclerView = loadingPageView.findViewById(R.id.recycler_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecomentAdapter();
        recyclerView.setAdapter(mAdapter);
        accountId = getIntent().getIntExtra("accountId", 0);
        getRecommendDetai();
    }

    /**
     * Binds one DataBean per row using the shared item layout. A click on a row's ll_detail is
     * passed on to the listener given through setOnClickListener, and it is ignored when none has
     * been set.
     */
    class RecomentAdapter extends BaseQuickAdapter<MemberDetailModel.DataBean, BaseViewHolder> {
        private View.OnClickListener mOnClickListener;

        public RecomentAdapter() {
            super(R.layout.item_recomment_detail_item);
        }

        @NonNull
        @Override
        public List<MemberDetailModel.DataBean> getData() {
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
         * Takes the text before the first dash of createTime, so "2019-05-12" gives "2019". A
         * value with no dash gives the whole string, and an empty or null one gives "".
         */
        private String getItemYear(MemberDetailModel.DataBean item) {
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
         * Takes the text between the first and second dash, so "2019-05-12" gives "05". It returns
         * "" when there is no dash or createTime is empty.
         */
        private String getItemMonth(MemberDetailModel.DataBean item) {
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
        protected void convert(BaseViewHolder helper, MemberDetailModel.DataBean item) {
            // The header text is written only when createTime has at least one dash. The parts are
            // used as given, so "2019-5-3" shows as 2019年5月.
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
                // Month is compared first and year second. So "2018-05-30" followed by
                // "2019-05-01" still shows a header: the months match, but the years differ.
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
            helper.setText(R.id.tv_code, item.getCashRemark());

            // String.valueOf turns the amount into text before DoubleUtils.dealAmount formats it,
            // and a full-width plus sign goes in front. Every row gets the same sign and colour.
            helper.setText(R.id.tv_detail, String.format("＋%s", DoubleUtils.dealAmount(String.valueOf(item.getAmount()))));
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.color_03B68F));
            // The item is kept as the view's tag so that a click listener can tell which row was
            // pressed.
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
