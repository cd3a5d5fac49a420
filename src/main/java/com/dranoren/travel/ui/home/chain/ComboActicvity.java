/*
 * Shows a white-toolbar screen titled with package information, with a "添加套餐" text on the right of
 * the toolbar and a vertical list below. An inner adapter fills the list. It always reports three
 * rows and inflates item_combo for each without binding any data, so every row shows only the
 * layout's own content. Callers open the screen through instance, which just starts it.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;

public class ComboActicvity extends BaseAct {

    /**
     * Starts this screen from any Context with no extras, so the screen needs no input.
     */
    public static void instance(Context context){
        Intent intent = new Intent(context, ComboActicvity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_combo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);//设置状态栏颜色
        setBarLeftIcon(R.mipmap.login_back);//设置左边返回图标
        setTitle("套餐信息");//设置标题
        setBarRightText("添加套餐", Color.parseColor("#ff03B68F"));
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        // rel_data is looked up inside loadingPageView rather than on the activity, so the id must
        // be part of the layout hosted there.
        RecyclerView rel_data = loadingPageView.findViewById(R.id.rel_data);
        rel_data.setLayoutManager(new LinearLayoutManager(this));
        rel_data.setAdapter(new DataAdapter());
    }

    class DataAdapter extends RecyclerView.Adapter<DataHolder>{

        @Override
        public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches each row itself.
            return new DataHolder(LayoutInflater.from(ComboActicvity.this).inflate(R.layout.item_combo, parent, false));
        }

        @Override
        public int getItemCount() {
            // Always three rows, whatever data exists.
            return 3;
        }


        @Override
        public void onBindViewHolder(DataHolder holder, int position) {

        }
    }

    class DataHolder extends RecyclerView.ViewHolder{

        public DataHolder(View itemView) {
            super(itemView);
        }
    }
}
