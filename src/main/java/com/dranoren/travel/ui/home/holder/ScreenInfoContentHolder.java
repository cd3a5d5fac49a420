/*
 * A row holder for one option inside a filter section. bindData shows the article title with fixed
 * styling and tags the text view with the article. Taps go through the holder's listener to the
 * adapter's current listener.
 */
package com.dranoren.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.ScreenInfoTypeAdapter;
import com.dranoren.travel.ui.home.model.IndexPackageModel;

/**
 * One option of a section of the "all filters" pop-up: the article title, shown unchosen. A tap
 * goes to the adapter's listener with the article as the view's tag.
 */
public class ScreenInfoContentHolder extends RecyclerView.ViewHolder {
    private TextView tv;
    private ScreenInfoTypeAdapter adapter;

    public ScreenInfoContentHolder(View itemView, ScreenInfoTypeAdapter adapter) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tag);
        this.adapter = adapter;
    }

    /**
     * The background and colour are always the same, so a chosen option looks no different from
     * the others.
     */
    public void bindData(IndexPackageModel.IndexArticleDataBean.IndexArticleBean item, ScreenInfoTypeAdapter adapter) {
        tv.setText(item.getArticleTitle());
        tv.setBackgroundResource(R.drawable.ic_search_title_bg);
        tv.setTextColor(itemView.getContext().getColor(R.color.text_color_1));
        // The tag and the click are both on the text view, not itemView, so only taps on the text
        // reach the listener.
        tv.setTag(item);
        tv.setOnClickListener(onItemClickListener);
    }

    /**
     * The adapter's listener is read at click time, so it can be set after the rows are bound.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnClickListener() != null) {
                adapter.getOnClickListener().onClick(v);
            }
        }
    };
}
