/*
 * Shows a grid of themes taken from data, which is set through setData. Below the grid it shows
 * the product lines of the selected theme, fetched from the home API. init binds the views, sets a
 * non-scrolling four-column grid for themes and a two-column grid for products, marks the first
 * theme selected and requests its first page. A theme tap clears every selection flag, selects
 * that theme, redraws the tabs, resets pager to 1 and requests again. Selection lives in the data
 * objects themselves, and onNext reads it to drop replies for other themes. Tapping a product
 * image or name opens its details page in Html5Activity.
 */
package com.dranoren.travel.ui.home.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.ui.home.chain.Html5Activity;
import com.dranoren.travel.ui.home.model.ThemdIdmodel;
import com.dranoren.travel.ui.home.model.TravelIndexsModel;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotseasonFragment extends BaseFra implements BaseView {

    Unbinder unbinder;

    @BindView(R.id.rl_tag)
    RecyclerView rlTag;
    @BindView(R.id.rl_frag)
    RecyclerView rlFrag;
    private Bundle arguments;
    private TabAdapter tabAdapter;

    /**
     * Must be set before init, since init reads its size and both adapters index into it directly.
     */
    public List<TravelIndexsModel.DataBean.SortListBean.LineListBean> data;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hot_season;
    }

    @Override
    protected void widgetClick(View view) {

    }
    /**
     * Sent as pageNum with each request, and reset to 1 on every theme tap.
     */
    int pager =1;
    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, loadingPageView);
        arguments = getArguments();
        // Needs a Bundle with an int under "key". A missing bundle or value makes this line throw.
        int key = (int) arguments.get("key");
        // The anonymous layout manager turns off vertical scrolling for the theme grid, which
        // shows four themes per row.
        rlTag.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlFrag.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        tabAdapter = new TabAdapter();
        rlTag.setAdapter(tabAdapter);
        // With an empty list no request is made and the product grid stays empty. A null list
        // throws here, so setData must run first.
        if(data.size()>0){
            data.get(0).setSelect(true);
            // The theme id becomes a string by concatenation with the empty string.
            geiMessageById(data.get(0).getThemeId()+"");
        }
    }

    public void setData(List<TravelIndexsModel.DataBean.SortListBean.LineListBean> data) {
        this.data = data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setState(int state) {
        loadingPageView.state = state;
        loadingPageView.showPage();
    }
   /**
    * The request runs on the io scheduler and its result is delivered on the main thread, which
    * lets onNext touch rlFrag. Each response for the selected theme replaces the adapter, so
    * earlier results are not kept. onError does nothing, so on failure the previous list stays on
    * screen.
    */
   public void geiMessageById(String id){
       // For example, theme id 12 on page 1 sends themeId "12" and pageNum "1".
       HashMap<String,String> map = new HashMap<>();
       map.put("themeId",id);
       map.put("pageNum",""+pager);
       InsuranceApiFactory.getmHomeApi().getListByThemeId(map)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Subscriber<ThemdIdmodel>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {

                   }

                   @Override
                   public void onNext(ThemdIdmodel themdIdmodel) {
                       // an answer for a theme that is no longer selected is dropped
                       for (TravelIndexsModel.DataBean.SortListBean.LineListBean line : data) {
                           if (line.isSelect() && !id.equals(line.getThemeId() + "")) return;
                       }
                       MessageAdapter messageAdapter = new MessageAdapter();
                       messageAdapter.setData(themdIdmodel);
                       rlFrag.setAdapter(messageAdapter);
                   }
               })
       ;
   }

    /**
     * Keeps no list of its own and reads the fragment's data field directly. Flag changes show
     * after notifyDataSetChanged.
     */
    class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

        @Override
        public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_season, parent, false));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onBindViewHolder( TabHolder holder, final int position) {
            // The selected theme gets the first background and its text color, and every other
            // theme gets the second background and a different color.
            if (data.get(position).isSelect()) {
                // ContextCompat.getDrawable works on every API level; setBackground needs API 16.
                holder.tv_text.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_sign_mycenter));
                holder.tv_text.setTextColor(Color.parseColor("#ff03b68f"));
            } else {
                holder.tv_text.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_sign_mycenter2));
                holder.tv_text.setTextColor(Color.parseColor("#ff202020"));
            }
            holder.tv_text.setText(data.get(position).getThemeName());
            // A new listener is set on each bind, with the position captured at bind time.
            holder.tv_text.setOnTouchListener(new View.OnTouchListener() {
                float isfirstdownY = 0;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isfirstdownY = event.getY();
                            // Claiming ACTION_DOWN makes sure the matching ACTION_UP reaches this
                            // listener.
                            return true;
                        case MotionEvent.ACTION_UP:
                            // a tap without vertical movement beyond the touch slop selects this theme
                            if (Math.abs(isfirstdownY - event.getY()) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                                // Clearing every flag first leaves exactly one selected theme,
                                // which onNext relies on to drop replies for other themes.
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).setSelect(false);
                                }
                                data.get(position).setSelect(true);
                                // The whole tab grid is redrawn, since both the old and the new
                                // selection change.
                                tabAdapter.notifyDataSetChanged();
                                pager=1;
                                geiMessageById(data.get(position).getThemeId()+"");
                            }
                            break;
                    }
                    return false;
                }
            });
        }

        class TabHolder extends RecyclerView.ViewHolder {
            private TextView tv_text;

            public TabHolder(View itemView) {
                super(itemView);
                tv_text = itemView.findViewById(R.id.tv_text);
            }
        }
    }

    /**
     * Holds one response, whose data list gives the row count. setData must therefore be called
     * before the adapter is attached.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
        ThemdIdmodel themdIdmodel;
        /**
         * Shared by both listeners of every row. Each ACTION_DOWN overwrites it, and the next
         * ACTION_UP compares against the latest value.
         */
        float isfirstdownY = 0;
        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with a null parent, so the layout_ attributes of the item's root are not
            // applied.
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_season_message, null, false));
        }

        @Override
        public int getItemCount() {
            return themdIdmodel.getData().size();
        }


        @Override
        public void onBindViewHolder(MessageHolder holder, final int position) {
            holder.tv_text.setText(themdIdmodel.getData().get(position).getSellerProductName());
            // Both text views show the product name.
            holder.tv_sell.setText(themdIdmodel.getData().get(position).getSellerProductName());

            // A view keeps only one touch listener, so this replaces the one the MessageHolder
            // constructor set on img_pic.
            holder.img_pic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isfirstdownY = event.getY();
                            return true;
                        case MotionEvent.ACTION_UP:
                            // a tap without vertical movement beyond the touch slop opens the line details page
                            if(Math.abs(isfirstdownY - event.getY()) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                                // The details URL ends with the product code as the productCode
                                // value.
                                Html5Activity.newIntent(getContext(), "线路详情", "http://mweb.example/cpxl/#/lineDetails?productCode=" + themdIdmodel.getData().get(position).getProductCode(), true);

                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }
                    return false;
                }
                    });

            // The raw sell price is divided by 1000 before the yen sign is prefixed, so for
            // example 128000 gives 128.
            holder.tv_money.setText("¥"+themdIdmodel.getData().get(position).getSellPrice()/1000);

            // The image URL is the configured picture prefix joined with the product's photo path.
            GlideUtils.DrawableTransformCop(getActivity(), holder.img_pic, Constants.Api.ossPicPre + themdIdmodel.getData().get(position).getProductPhoto(), 8F, false, true, false, true);

            // The name uses the same tap rule and target as the image, so it also opens the
            // details page.
            holder.tv_text.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isfirstdownY = event.getY();
                            return true;
                        case MotionEvent.ACTION_UP:
                            // a tap without vertical movement beyond the touch slop opens the line details page
                            if(Math.abs(isfirstdownY - event.getY()) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                                Html5Activity.newIntent(getContext(), "线路详情", "http://mweb.example/cpxl/#/lineDetails?productCode=" + themdIdmodel.getData().get(position).getProductCode(), true);

                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }
                    return false;
                }
            });
        }

        public void setData(ThemdIdmodel themdIdmodel){
            this.themdIdmodel = themdIdmodel;
        }
        class MessageHolder extends RecyclerView.ViewHolder {
            /**
             * Separate from the adapter's field of the same name, and read only by the listener
             * set in this constructor.
             */
            float isfirstdownY = 0;
            private TextView tv_text;
            private TextView tv_sell;
            private TextView tv_money;
            private ImageView img_pic;

            public MessageHolder(View itemView) {
                super(itemView);
                tv_text = itemView.findViewById(R.id.tv_text);
                tv_sell = itemView.findViewById(R.id.tv_sell);
                tv_money = itemView.findViewById(R.id.tv_money);
                img_pic = itemView.findViewById(R.id.img_pic);
                itemView.findViewById(R.id.img_pic).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                isfirstdownY = event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                if(isfirstdownY>event.getY()){

                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                Logger.e("滑动", "ACTION_CANCEL" + event.getY());
                                break;
                        }
                        return false;
                    }
                });
            }
        }
    }

}
