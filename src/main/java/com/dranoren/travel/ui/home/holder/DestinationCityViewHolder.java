/*
 * Supplies the RecyclerView holders for a city picker: the row-kind constants and five nested
 * holders, one each for letter-indexed city rows, hot cities, history cities, the current city and
 * a county selector. Most holders keep a click listener supplied from outside and either forward
 * taps to it or hand it back through a getter. The county holder opens a panel, starts a loading
 * spin and calls back displayCounty. It then relies on loadDataComplete or loadClose, plus
 * clickAble, to finish the cycle. Choosing a county replaces the stored SelectCityModel row, posts
 * it as a sticky EventBus event and finishes the hosting IndexCityActivity.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.chain.IndexCityActivity;
import com.dranoren.travel.ui.home.model.CountyModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class DestinationCityViewHolder {

    /**
     * Row-kind tags with the values 0 to 3 (county selector, current city, history, city list);
     * they must stay distinct from one another.
     */
    public static final int SELECT_COUNTY = 0;
    public static final int CURRENT_CITY = 1;
    public static final int HIS_LIST = 2;
    public static final int CITY_LIST = 3;

    public static class CityListViewHolder extends RecyclerView.ViewHolder {

        private TextView letter;
        private TextView city;
        /**
         * Read only when the city text is tapped, so it must be set before the first tap.
         */
        private View.OnClickListener onCityListItemListener;
        public CityListViewHolder(View itemView) {
            super(itemView);

            letter = itemView.findViewById(R.id.letter);
            city = itemView.findViewById(R.id.city);

            // The forwarder fetches the listener through the getter at tap time, so a listener set
            // after construction still takes effect; the tapped city TextView is passed on as the
            // view.
            city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnCityListItemListener().onClick(v);
                }
            });


        }

        public View.OnClickListener getOnCityListItemListener() {
            return onCityListItemListener;
        }

        public void setCityName(String cityName) {
            city.setText(cityName);
        }


        public void setOnCityListItemListener(View.OnClickListener onCityListItemListener) {
            this.onCityListItemListener = onCityListItemListener;
        }

        /**
         * GONE drops the letter's space entirely, so the row collapses to the city name alone.
         */
        public void hideLetter(){
            letter.setVisibility(View.GONE);
        }
        /**
         * Makes the letter visible again before writing the text, undoing any earlier hideLetter
         * on this reused holder.
         */
        public void showLetter(String str){
            letter.setVisibility(View.VISIBLE);
            letter.setText(str);

        }
    }

    /**
     * Holds a container for the caller to fill with hot-city views; the stored listener is not
     * attached to anything here and is only handed back through the getter.
     */
    public static class HotCityViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private View.OnClickListener onHotCityItemListener;

        public HotCityViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.hot_city_container);
        }

        public LinearLayout getContainer() {
            return container;
        }

        public View.OnClickListener getOnHotCityItemListener() {
            return onHotCityItemListener;
        }

        public void setOnHotCityItemListener(View.OnClickListener onHotCityItemListener) {
            this.onHotCityItemListener = onHotCityItemListener;
        }
    }

    /**
     * Same shape as the hot-city holder: the caller fills the container with history entries and
     * reads the stored listener back to wire them up.
     */
    public static class HisCityViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private View.OnClickListener onHisCityItemListener;

        public HisCityViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.his_city_container);

        }

        public LinearLayout getContainer() {
            return container;
        }

        public View.OnClickListener getOnHisCityItemListener() {
            return onHisCityItemListener;
        }

        public void setOnHisCityItemListener(View.OnClickListener onHisCityItemListener) {
            this.onHisCityItemListener = onHisCityItemListener;
        }

    }

    public static class CurrentCityViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_current_city;
        private View.OnClickListener onCurrentCityItemListener;

        public CurrentCityViewHolder(View itemView) {
            super(itemView);

            tv_current_city = itemView.findViewById(R.id.tv_current_city);

        }
        /**
         * True attaches a forwarder that reads the listener at tap time. False only calls
         * setClickable(false) and keeps any earlier listener, so a later clickEnable(true) makes
         * the view clickable again through setOnClickListener.
         */
        public void clickEnable(boolean enable){
            if (enable){
                tv_current_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getOnCurrentCityItemListener().onClick(v);
                    }
                });
            }else {
                tv_current_city.setClickable(false);
            }
        }

        public View.OnClickListener getOnCurrentCityItemListener() {
            return onCurrentCityItemListener;
        }

        /**
         * Null is mapped to an empty string so the field shows blank text.
         */
        public void setCurrentCityName(String cityName) {
            if (cityName==null){
                cityName="";
            }
            tv_current_city.setText(cityName);
        }

        public void setOnCurrentCityItemListener(View.OnClickListener onCurrentCityItemListener) {
            this.onCurrentCityItemListener = onCurrentCityItemListener;
        }
    }

    /**
     * isOpen records whether the county panel is shown, and data holds the last county list passed
     * to loadDataComplete; both persist while the holder is reused.
     */
    public static class SelectCountyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCurrentCity;
        public TextView tvSelectCounty;
        public TextView tvNoCounty;
        public ImageView imgLoading;
        public LinearLayout container;
        Animation anim;
        boolean isOpen;
        List<CountyModel.DataBean> data;
        OnCountyClickListener mListener;
        Context mContext;

        public interface OnCountyClickListener {
            void displayCounty();
        }

        public void setOnCountyClickListener(OnCountyClickListener mListener) {
            this.mListener = mListener;
        }

        /**
         * The county toggle starts GONE, so it stays hidden until a caller makes the public
         * tvSelectCounty field visible.
         */
        public SelectCountyViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            tvCurrentCity = itemView.findViewById(R.id.tv_select_current_city);
            tvSelectCounty = itemView.findViewById(R.id.tv_select_county);
            tvSelectCounty.setVisibility(View.GONE);
            imgLoading = itemView.findViewById(R.id.loading);
            container = itemView.findViewById(R.id.county);
            tvNoCounty = itemView.findViewById(R.id.tv_no_county);
            // The spin animation is loaded once here and reused on every open; the linear
            // interpolator keeps the loading spin at a constant speed.
            anim = AnimationUtils.loadAnimation(mContext, R.anim.loading);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
            // Closing hides the grid and the no-data text and swaps the arrow icon. Opening swaps
            // the icon and disables the toggle so repeat taps are blocked until clickAble. It then
            // shows the spinner and asks mListener to load, so mListener must be set before the
            // first open.
            tvSelectCounty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOpen) {
                        container.setVisibility(View.GONE);
                        tvNoCounty.setVisibility(View.GONE);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_search_below_bg);
                        tvSelectCounty.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    } else {
                        // Opening does not show the grid itself; the grid becomes visible only
                        // when initContainer runs with non-null data.
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_search_belowt_bg);
                        tvSelectCounty.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        tvSelectCounty.setEnabled(false);
                        imgLoading.setVisibility(View.VISIBLE);
                        imgLoading.startAnimation(anim);
                        mListener.displayCounty();
                    }
                    // Flipped after either branch, so each tap alternates open and close, starting
                    // from closed.
                    isOpen = !isOpen;
                }
            });
        }

        /**
         * Stops the spinner without touching data or the grid. It does not re-enable the toggle,
         * so callers still need clickAble.
         */
        public void loadClose(){
            imgLoading.setVisibility(View.GONE);
            imgLoading.clearAnimation();
        }
        /**
         * Stores the list before rebuilding, because initContainer and the click handlers read
         * counties from the data field.
         */
        public void loadDataComplete(List<CountyModel.DataBean> data) {
            this.data = data;
            imgLoading.setVisibility(View.GONE);
            imgLoading.clearAnimation();
            initContainer();

        }

        /**
         * Re-enables the toggle that the opening tap disabled.
         */
        public void clickAble() {
            tvSelectCounty.setEnabled(true);
        }

        public void setSelectCurrentCityName(String cityName) {
            if(cityName==null){
                cityName = "";
            }
            tvCurrentCity.setText(cityName);
        }

        /**
         * 区县列表
         */
        private void initContainer() {
            if (data != null) {
                container.setVisibility(View.VISIBLE);

                // Clears rows from any earlier load so that reopening does not append duplicate
                // rows.
                container.removeAllViews();
                int listSize = data.size();
                int row = listSize / 3;
                int needCol = listSize % 3;
                int i = 0;
                while (i < row) {
                    // A final copy of the row counter is needed because i keeps changing and the
                    // anonymous listeners can only capture a final value. Each cell maps back to
                    // data position index * 3 + column.
                    final int index = i;
                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tvHot01 = view.findViewById(R.id.tv_hot_01);
                    TextView tvHot02 = view.findViewById(R.id.tv_hot_02);
                    TextView tvHot03 = view.findViewById(R.id.tv_hot_03);
                    tvHot01.setVisibility(View.VISIBLE);
                    tvHot02.setVisibility(View.VISIBLE);
                    tvHot03.setVisibility(View.VISIBLE);
                    tvHot01.setText(data.get(i * 3).getAreaName());
                    tvHot02.setText(data.get(i * 3 + 1).getAreaName());
                    tvHot03.setText(data.get(i * 3 + 2).getAreaName());
                    tvHot01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setHotSelectCityData(index * 3);
                        }
                    });
                    tvHot02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setHotSelectCityData(index * 3 + 1);
                        }
                    });
                    tvHot03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setHotSelectCityData(index * 3 + 2);
                        }
                    });
                    container.addView(view);
                    i++;
                }
                if (needCol > 0) {
                    // After the loop i equals row, so index * 3 is the first county left over
                    // after the full rows.
                    final int index = i;
                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tvHot01 = view.findViewById(R.id.tv_hot_01);
                    TextView tvHot02 = view.findViewById(R.id.tv_hot_02);
                    TextView tvHot03 = view.findViewById(R.id.tv_hot_03);
                    // INVISIBLE rather than GONE keeps the empty cells' space, so the cells of a
                    // partial row line up with the columns of the full rows above.
                    tvHot03.setVisibility(View.INVISIBLE);
                    if (needCol == 1) {
                        tvHot01.setVisibility(View.VISIBLE);
                        tvHot01.setText(data.get(i * 3).getAreaName());
                        tvHot02.setVisibility(View.INVISIBLE);
                        tvHot01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setHotSelectCityData(index * 3);
                            }
                        });
                    } else {
                        tvHot01.setVisibility(View.VISIBLE);
                        tvHot02.setVisibility(View.VISIBLE);
                        tvHot01.setText(data.get(i * 3).getAreaName());
                        tvHot02.setText(data.get(i * 3 + 1).getAreaName());
                        tvHot01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setHotSelectCityData(index * 3);
                            }
                        });
                        tvHot02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setHotSelectCityData(index * 3 + 1);
                            }
                        });
                    }
                    container.addView(view);
                }
            }
        }

        /**
         * 区县点击事件
         */
        final void setHotSelectCityData(int selectIndex) {
            SelectCityModel cityModel = DataSupport.findFirst(SelectCityModel.class);
            DataSupport.deleteAll(SelectCityModel.class);
            SelectCityModel selectCityModel = new SelectCityModel();
            selectCityModel.setAreaId(cityModel.getAreaId());
            selectCityModel.setAreaName(data.get(selectIndex).getAreaName());
            selectCityModel.save();
            // A sticky post is kept by EventBus, so subscribers that register after this screen
            // closes still receive the selection.
            EventBus.getDefault().postSticky(selectCityModel);
            ((IndexCityActivity) mContext).finish();
        }

        /**
         * Hides the message shown when no counties are available.
         */
        public void hideNoData(){
            tvNoCounty.setVisibility(View.GONE);
        }

        /**
         * Shows the no-data message; the closing tap hides it again.
         */
        public void showNoData(){
            tvNoCounty.setVisibility(View.VISIBLE);

        }

        /**
         * Builds the same three-per-row grid from data as initContainer, with identical padding of
         * partial rows and the same click target for each cell.
         */
        private void initContainerHis() {
            if (data != null) {
                container.setVisibility(View.VISIBLE);

                container.removeAllViews();
                int listSize = data.size();
                int row = listSize / 3;
                int needCol = listSize % 3;
                int i = 0;
                while (i < row) {
                    final int index = i;
                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tvHot01 = view.findViewById(R.id.tv_hot_01);
                    TextView tvHot02 = view.findViewById(R.id.tv_hot_02);
                    TextView tvHot03 = view.findViewById(R.id.tv_hot_03);
                    tvHot01.setVisibility(View.VISIBLE);
                    tvHot02.setVisibility(View.VISIBLE);
                    tvHot03.setVisibility(View.VISIBLE);
                    tvHot01.setText(data.get(i * 3).getAreaName());
                    tvHot02.setText(data.get(i * 3 + 1).getAreaName());
                    tvHot03.setText(data.get(i * 3 + 2).getAreaName());
                    tvHot01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setHotSelectCityData(index * 3);
                        }
                    });
                    tvHot02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setHotSelectCityData(index * 3 + 1);
                        }
                    });
                    tvHot03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setHotSelectCityData(index * 3 + 2);
                        }
                    });
                    container.addView(view);
                    i++;
                }
                // The leftover one or two counties go into a last row, with the unused cells kept
                // INVISIBLE for alignment, as in initContainer.
                if (needCol > 0) {
                    final int index = i;
                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tvHot01 = view.findViewById(R.id.tv_hot_01);
                    TextView tvHot02 = view.findViewById(R.id.tv_hot_02);
                    TextView tvHot03 = view.findViewById(R.id.tv_hot_03);
                    tvHot03.setVisibility(View.INVISIBLE);
                    if (needCol == 1) {
                        tvHot01.setVisibility(View.VISIBLE);
                        tvHot01.setText(data.get(i * 3).getAreaName());
                        tvHot02.setVisibility(View.INVISIBLE);
                        tvHot01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setHotSelectCityData(index * 3);
                            }
                        });
                    } else {
                        tvHot01.setVisibility(View.VISIBLE);
                        tvHot02.setVisibility(View.VISIBLE);
                        tvHot01.setText(data.get(i * 3).getAreaName());
                        tvHot02.setText(data.get(i * 3 + 1).getAreaName());
                        tvHot01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setHotSelectCityData(index * 3);
                            }
                        });
                        tvHot02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setHotSelectCityData(index * 3 + 1);
                            }
                        });
                    }
                    container.addView(view);
                }
            }
        }
    }
}
