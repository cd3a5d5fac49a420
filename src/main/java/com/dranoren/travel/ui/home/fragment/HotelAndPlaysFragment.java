/*
 * Builds a page of fixed content: a three-column grid of hot cities, duration tabs above a grid of
 * place names, a bar of category tabs and an image banner. init binds the annotated views through
 * ButterKnife against loadingPageView, fills the city list, then calls addTab, addHotAdapter and
 * addPayImage. These calls need the binding done first because they use the bound fields. No tab
 * selection listeners are registered here. onDestroyView releases the binding, and two helpers add
 * or replace child fragments on the child fragment manager's back stack.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.glide.GlideImageLoader;
import com.dranoren.travel.tool.glide.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店和玩乐界面
 */
public class HotelAndPlaysFragment extends BaseFra implements BaseView {


    /**
     * Set by HotelAndPlaysFragment_ViewBinding when init binds, and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.tab_hot_paly)
    TabLayout tab_hot_paly;
    @BindView(R.id.rl_data)
    RecyclerView rl_data;
    @BindView(R.id.tab_paly_layss)
    TabLayout tab_paly_layss;
    /**
     * Kept from init so that onDestroyView can clear the bound fields.
     */
    Unbinder unbinder;
    @BindView(R.id.rel_hot_city)
    RecyclerView relHotCity;
    /**
     * Filled in init and handed to HotCityAdapter without copying.
     */
    ArrayList<String> hotcity = new ArrayList<>();
    String tag = "";

    /**
     * Fragment添加到指定的位置
     *
     * @param containeViewId 容器
     * @param fragment       需要添加的Fragment
     * @param tag
     */
    protected void addFragment(int containeViewId, Fragment fragment, String tag) {
        // Uses the child fragment manager, so containeViewId must be a container inside this
        // fragment's own view.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(containeViewId, fragment, tag);
        // The tag doubles as the back-stack entry name, and replaceFragment's popBackStack looks
        // entries up by it.
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * The order of these calls fixes the tab indices 0 to 3.
     */
    public void addHotAdapter() {
        tab_hot_paly.addTab(tab_hot_paly.newTab().setText("热门景点"));
        tab_hot_paly.addTab(tab_hot_paly.newTab().setText("周边城市"));
        tab_hot_paly.addTab(tab_hot_paly.newTab().setText("国内城市"));
        tab_hot_paly.addTab(tab_hot_paly.newTab().setText("国内景点"));
    }

    private Banner banner;

    /**
     * Five remote images, each given an empty title.
     */
    public void addPayImage() {
        List<String> imageUrls = new ArrayList<>();
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg");
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg");
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg");
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg");
        imageUrls.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg");
        List<String> childtitle = new ArrayList<>();
        // One empty title per image keeps the title list the same length as the image list.
        for (int i = 0; i < imageUrls.size(); i++)
            childtitle.add("");
        // The banner is not a bound field, so it is looked up here from loadingPageView.
        banner = loadingPageView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImages(imageUrls)
                .setBannerTitles(childtitle)
                .setBannerStyle(0)
                .setImageLoader(new GlideImageLoader())
                .start();
        banner.updateBannerStyle(6);
    }

    /**
     * Adds three duration tabs, then fills rl_data with six fixed place names, the last being an
     * entry for all of them.
     */
    public void addTab() {
        tab_paly_layss.addTab(tab_paly_layss.newTab().setText("1-2小时"));
        tab_paly_layss.addTab(tab_paly_layss.newTab().setText("3-4小时"));
        tab_paly_layss.addTab(tab_paly_layss.newTab().setText("4小时以上"));

        ArrayList<String> dates = new ArrayList<>();
        dates.add("长隆海洋王国");
        dates.add("东部华侨城");
        dates.add("珠海渔女");
        dates.add("西冲");
        dates.add("深圳欢乐谷");
        dates.add("全部");
        DateAdapter dateAdapter = new DateAdapter(dates);

        // Six names in three columns give two full rows.
        rl_data.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rl_data.setAdapter(dateAdapter);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_followteam_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Must come first, because relHotCity, rl_data and both tab bars are null until bound and
        // are used by the calls below.
        unbinder = ButterKnife.bind(this, loadingPageView);
        hotcity.add("日本");
        hotcity.add("韩国");
        hotcity.add("俄罗斯");
        hotcity.add("广州");
        hotcity.add("香港");
        hotcity.add("上海");
        hotcity.add("北京");
        hotcity.add("深圳");
        hotcity.add("福州");
        // Nine names in three columns make three rows. Only the first three names use the top
        // layout.
        HotCityAdapter adapter = new HotCityAdapter(hotcity);
        relHotCity.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        relHotCity.setAdapter(adapter);
        addTab();
        addHotAdapter();
        addPayImage();
    }

    @Override
    protected void widgetClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The binding object throws if unbind is called a second
        // time.
        unbinder.unbind();
    }

    /**
     * Fragment替换
     *
     * @param containeViewId 容器
     * @param fragment       需要替换的Fragment
     * @param tag
     */
    protected void replaceFragment(int containeViewId, Fragment fragment, String tag) {

        // If a fragment with this tag is already known, the back stack is popped to its entry
        // instead of adding a second copy.
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(containeViewId, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(tag);
            transaction.commit();
        } else {
            // Flag 0 pops only the entries above the one named by tag, leaving that entry on top.
            getChildFragmentManager().popBackStack(tag, 0);
        }
    }

    @Override
    public void setState(int state) {
        // Lets a caller switch the loading page to the given status and redraw it.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 热门城市适配器热门景点
     */
    class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {

        ArrayList<String> items;

        public HotCityAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is the position, so items 0 to 2 use the top layout and later items use the
            // bottom layout.
            if (viewType < 3) {
                return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_city, parent, false));
            }
            return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public int getItemViewType(int position) {
            // Each position becomes its own view type, which onCreateViewHolder uses to choose the
            // layout.
            return position;
        }

        @Override
        public void onBindViewHolder(HotCityHolder holder, int position) {
            holder.textView.setText(items.get(position).toString());
            // The badge view exists only in some layouts, and only position 0 shows it.
            if (holder.textView2 != null) {
                if (position == 0) {
                    holder.textView2.setVisibility(View.VISIBLE);
                } else {
                    holder.textView2.setVisibility(View.GONE);
                }
            }

        }

        class HotCityHolder extends RecyclerView.ViewHolder {
            TextView textView;
            private TextView textView2;

            public HotCityHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
                textView2 = itemView.findViewById(R.id.tv_img_text);
            }
        }
    }

    /**
     * 日期适配器
     */
    class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {
        ArrayList<String> items;

        public DateAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every date item uses the bottom layout, whatever its view type.
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type even though one layout serves them all, so
            // holders are not shared between positions.
            return position;
        }

        @Override
        public void onBindViewHolder(DateHolder holder, int position) {
            holder.textView.setText(items.get(position).toString());
        }

        class DateHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public DateHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
            }
        }
    }


}
