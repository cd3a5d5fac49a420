/*
 * Holds one row of the latest-article list. bindData writes the article title, a label for its
 * special attribute, and its creation time into the three text views found in the constructor.
 * switc turns the numeric attribute into the label text. onItemClickListener forwards taps to the
 * click listener of the IndexLatestInfoTypeAdapter kept from construction.
 */
package com.dranoren.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.IndexLatestInfoTypeAdapter;
import com.dranoren.travel.ui.home.model.IndexPackageModel;

public class IndexLatestInfoContentHolder extends RecyclerView.ViewHolder{
    private TextView tv;

    private IndexLatestInfoTypeAdapter adapter;
    private ImageView iv;
    private LinearLayout content_ll;
    private String imgUrl;
    private static final String TAG = "IndexLatestInfoContentH";

    private  TextView ad_type_tv;
    private TextView price_tv;

    public IndexLatestInfoContentHolder(View itemView, IndexLatestInfoTypeAdapter  adapterTwo) {
        super(itemView);
       tv = itemView.findViewById(R.id.ad_name_tv);
        ad_type_tv = itemView.findViewById(R.id.ad_type_tv);
        price_tv = itemView.findViewById(R.id.price_tv);

        this.adapter = adapterTwo;
    }


    public void bindData(IndexPackageModel.IndexArticleDataBean.IndexArticleBean indexArticle, IndexLatestInfoTypeAdapter adapter) {

        tv.setText(indexArticle.getArticleTitle());
        // The attribute code is mapped by switc; a code outside 1 to 5 yields an empty string, so
        // the type view shows nothing instead of keeping an older label.
        int specialAttr = indexArticle.getSpecialAttr();
        ad_type_tv.setText(switc(specialAttr));
        // The price_tv view shows the creation time exactly as the bean returns it.
        price_tv.setText(indexArticle.getCreateTime());
        Log.d(TAG, "bindData: IndexLatestInfoContentHolder");
    }

    /**
     * The null checks run at click time, so the adapter's listener may be set after this row is
     * built.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnClickListener()!= null) {
                adapter.getOnClickListener().onClick(v);
            }
        }
    };

    /**
     * 文章专属属性(1:热门 2:广告 3:精选 4:今日话题 5:普通)
     */
    private String switc(int specialAttr){
        // Starts empty, so any unmatched code, 0 included, falls to default and returns an empty
        // string; for example switc(3) returns the case 3 label and switc(7) returns "".
        String  type = "";
        switch (specialAttr){
            case 1 :
                type  = "热门";
                break;
            case 2:
                type  = "广告";
                break;
            case 3:
                type  = "精选";
                break;
            case 4:
                type  = "今日话题";
                break;
            case 5:
                type  = "普通";
                break;
                default:
                    break;
        }
        return type;
    }
}
