/*
 * Holds the RecyclerView view holders for the city-switch header of the home screen: the current
 * city, history, hot cities, a lettered city list and a county picker. The first four mostly bind
 * text or images and keep a click listener that the adapter sets and reads back.
 * SelectCountyViewHolder has the most logic. Tapping its toggle shows a loading spinner and asks
 * its OnCountyClickListener for counties. loadDataComplete then lays the counties out three per
 * row. Picking one replaces the stored SelectCityModel, posts it as a sticky EventBus event and
 * finishes the hosting IndexCityQuickActivity.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.ui.home.chain.IndexCityQuickActivity;
import com.dranoren.travel.ui.home.model.CountyModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * 首页切换城市头部相关的viewholder
 */
public class IndexCityViewHolder {

    /**
     * Five distinct codes, 0 to 4, whose names match the five holder classes below; keep them
     * unique if more are added.
     */
    public static final int SELECT_COUNTY = 0;
    public static final int CURRENT_CITY = 1;
    public static final int HIS_LIST = 2;
    public static final int HOT_CITY = 3;
    public static final int CITY_LIST = 4;

    /*当前城市的viewHolder*/
    public static class CurrentCityViewHolder extends RecyclerView.ViewHolder {

        private final TextView des_current_location_tv;
        private final TextView tv_current_city;
        /**
         * Called from the wrapper listener set in clickEnable(true), so it must be set before the
         * city text can be tapped.
         */
        private View.OnClickListener mListener;

        public void setOnCurrentCityItemListener(View.OnClickListener onCurrentCityItemListener) {
            this.mListener = onCurrentCityItemListener;
        }

        /**
         * Enabling installs a wrapper that forwards to mListener at click time, so a listener set
         * later is still used. Disabling only clears the clickable flag and does not remove any
         * listener set earlier.
         */
        public void clickEnable(boolean enable) {
            if (enable) {
                tv_current_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClick(v);
                    }
                });
            } else {
                tv_current_city.setClickable(false);
            }
        }

        public CurrentCityViewHolder(View itemView) {
            super(itemView);
            tv_current_city = itemView.findViewById(R.id.tv_current_city);
            des_current_location_tv = itemView.findViewById(R.id.des_current_location_tv);
        }

        public View.OnClickListener getOnCurrentCityItemListener() {
            return mListener;
        }

        /**
         * Null is bound as an empty string, so a missing name clears the view rather than passing
         * null to setText.
         */
        public void setCurrentCityName(String toString) {

            if (toString == null) {
                toString = "";
            }
            tv_current_city.setText(toString);
        }


        public void setCurrentCityNameTitle(String toString) {
            if (toString == null) {
                toString = "";
            }
            des_current_location_tv.setText(toString);
        }

    }

    /*历史记录的viewHolder*/
    public static class HisCityViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private LinearLayout his_ll;
        private View.OnClickListener mCityListener;

        public void setOnHisCityItemListener(View.OnClickListener onHotCityItem) {
            this.mCityListener = onHotCityItem;
        }

        /**
         * Toggles between VISIBLE and GONE; GONE also frees the space the history block would
         * take.
         */
        public void setHis_llVisible(boolean isVisible) {
            his_ll.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        /**
         * The history block starts hidden and stays hidden until setHis_llVisible(true) is called.
         */
        public HisCityViewHolder(View itemView) {
            super(itemView);
            // The container starts empty; callers get it through getContainer and add the history
            // entries themselves.
            container = itemView.findViewById(R.id.his_city_container);
            his_ll = itemView.findViewById(R.id.his_ll);
            his_ll.setVisibility(View.GONE);
        }

        public View.OnClickListener getOnHisCityItemListener() {
            return mCityListener;
        }

        public LinearLayout getContainer() {
            return container;
        }


    }

    /*热门的viewHolder*/
    public static class HotCityViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private View.OnClickListener mHotListener;

        public void setOnHotCityItemListener(View.OnClickListener onHotCityItem) {
            this.mHotListener = onHotCityItem;
        }

        public HotCityViewHolder(View itemView) {
            super(itemView);
            // Only the container is looked up; the hot-city entries are added by whoever calls
            // getContainer.
            container = itemView.findViewById(R.id.hot_city_container);

        }

        public View.OnClickListener getOnHotCityItemListener() {
            return mHotListener;
        }

        public LinearLayout getContainer() {
            return container;
        }

    }

    /*城市列表的viewHolder*/
    public static class CityListViewHolder extends RecyclerView.ViewHolder {


        private TextView letter;
        private TextView city;
        private View.OnClickListener mCityListener;
        private ImageView iv_city;

        public void setOnCityListItemListener(View.OnClickListener onHotCityItem) {
            this.mCityListener = onHotCityItem;
        }

        public CityListViewHolder(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.letter);
            city = itemView.findViewById(R.id.city);
            iv_city = itemView.findViewById(R.id.iv_city);

            // The listener is read at click time through the getter, so setOnCityListItemListener
            // may run after construction but must run before the first tap.
            city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnCityListItemListener().onClick(v);
                }
            });

        }

        public View.OnClickListener getOnCityListItemListener() {
            return mCityListener;
        }

        /**
         * Used when a row shares its initial letter with the row above, so only the first row of a
         * group shows the header.
         */
        public void hideLetter() {
            letter.setVisibility(View.GONE);
        }

        public void showLetter(String letterSequence) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(letterSequence);
        }


        public void setCityName(String cityName) {
            city.setText(cityName);
        }

        /**
         * The image address is Constants.Api.ossPicPre followed by cityBg; the numeric and boolean
         * arguments go to GlideUtils unchanged.
         */
        public void setCityBg(String cityBg) {
            GlideUtils.DrawableTransformCop(iv_city.getContext(), iv_city, Constants.Api.ossPicPre + cityBg, 8, false, false, false, false);
        }


    }

    /*筛选县区域的viewHolder*/
    public static class SelectCountyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCurrentCity;
        public TextView tvNoCounty;
        public LinearLayout container;
        public TextView tvSelectCounty;
        public ImageView imgLoading;
        public LinearLayout ll_current;
        /**
         * Must be set before the first tap on tvSelectCounty, because opening calls displayCounty
         * on it with no null check.
         */
        OnCountyClickListener mListener;
        /**
         * True while the county grid is meant to be shown; flipped on every tap of tvSelectCounty.
         */
        boolean isOpen;
        Context mContext;
        /**
         * The last list given to loadDataComplete; setHotSelectCityData indexes into it, so it
         * must stay the list the grid was built from.
         */
        List<CountyModel.DataBean> data;

        Animation anim;

        /**
         * The select-county toggle and the current-city row both start GONE and are not shown
         * anywhere in this class. The spinner animation is loaded once and reused; the linear
         * interpolator makes it run at a constant rate.
         */
        public SelectCountyViewHolder(Context mContext, View inflate) {
            super(inflate);
            tvCurrentCity = inflate.findViewById(R.id.tv_select_current_city);

            tvSelectCounty = inflate.findViewById(R.id.tv_select_county);
            ll_current = inflate.findViewById(R.id.ll_current);
            tvSelectCounty.setVisibility(View.GONE);

            ll_current.setVisibility(View.GONE);

            imgLoading = inflate.findViewById(R.id.loading);

            container = inflate.findViewById(R.id.county);
            tvNoCounty = inflate.findViewById(R.id.tv_no_county);


            this.mContext = mContext;
            anim = AnimationUtils.loadAnimation(this.mContext, R.anim.loading);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
            tvSelectCounty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing hides both the grid and the no-data message and swaps the arrow icon
                    // back. It makes no request and keeps data.
                    if (isOpen) {
                        container.setVisibility(View.GONE);
                        tvNoCounty.setVisibility(View.GONE);
                        tvSelectCounty.setCompoundDrawablesWithIntrinsicBounds(null, null, SelectCountyViewHolder.this.mContext.getResources().getDrawable(R.mipmap.ic_search_below_bg), null);
                    } else {
                        // Opening swaps the arrow, disables the toggle and starts the spinner
                        // before asking for counties. The toggle stays disabled until clickAble is
                        // called, so a second tap cannot start another request while one is
                        // loading.
                        tvSelectCounty.setCompoundDrawablesWithIntrinsicBounds(null, null, SelectCountyViewHolder.this.mContext.getResources().getDrawable(R.mipmap.ic_search_belowt_bg), null);
                        tvSelectCounty.setEnabled(false);
                        imgLoading.setVisibility(View.VISIBLE);
                        imgLoading.startAnimation(anim);
                        mListener.displayCounty();
                    }
                    // Flipped after either branch, so the next tap does the other action even if
                    // the load has not finished yet.
                    isOpen = !isOpen;
                }
            });


        }

        public void setOnCountyClickListener(OnCountyClickListener listener) {
            this.mListener = listener;
        }

        /**
         * Implemented by the owner to fetch counties; it should answer through loadDataComplete or
         * loadClose and then clickAble.
         */
        public interface OnCountyClickListener {
            void displayCounty();
        }

        public void setSelectCurrentCityName(String toString) {
            if (toString == null) {
                toString = "";
            }
            tvCurrentCity.setText(toString);
        }

        /**
         * Re-enables the toggle that opening disabled; without this call the picker can never be
         * closed again.
         */
        public void clickAble() {
            tvSelectCounty.setEnabled(true);
        }

        public void showNoData() {
            tvNoCounty.setVisibility(View.VISIBLE);

        }

        public void hideNoData() {
            tvNoCounty.setVisibility(View.GONE);
        }

        /**
         * Stops the spinner like loadDataComplete but leaves data and the grid untouched.
         */
        public void loadClose() {
            imgLoading.setVisibility(View.GONE);
            imgLoading.clearAnimation();
        }

        /**
         * Stores the list before building the grid, since the click handlers created in
         * initContainer read it later through setHotSelectCityData.
         */
        public void loadDataComplete(List<CountyModel.DataBean> data) {
            this.data = data;
            imgLoading.setVisibility(View.GONE);
            imgLoading.clearAnimation();
            initContainer();
        }

        /**
         * A null list leaves the container as it was. An empty list shows the container with no
         * rows in it.
         */
        private void initContainer() {
            if (this.data != null) {
                this.container.setVisibility(View.VISIBLE);
                // Clears rows from an earlier load so reopening the picker does not stack
                // duplicate rows.
                this.container.removeAllViews();
                int size = this.data.size();
                // j is the number of full rows of three and k is the leftover count. For 7
                // counties j = 2 and k = 1: rows cover indices 0–2 and 3–5, and a last row shows
                // index 6 alone.
                int j = size / 3;
                int k = size % 3;
                int i = 0;
                while (i < j) {
                    // The loop variable changes on each pass, so a final copy is captured for the
                    // click handlers of this row.
                    final int position = i;
                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tvCity01 = view.findViewById(R.id.tv_hot_01);
                    TextView tvCity02 = view.findViewById(R.id.tv_hot_02);
                    TextView tvCity03 = view.findViewById(R.id.tv_hot_03);
                    tvCity01.setVisibility(View.VISIBLE);
                    tvCity02.setVisibility(View.VISIBLE);
                    tvCity03.setVisibility(View.VISIBLE);
                    // Row i shows indices i*3, i*3+1 and i*3+2. For the second row (i = 1) these
                    // are 3, 4 and 5, and tapping its middle cell picks index 4.
                    tvCity01.setText(this.data.get(i * 3).getAreaName());
                    tvCity02.setText(this.data.get(i * 3 + 1).getAreaName());
                    tvCity03.setText(this.data.get(i * 3 + 2).getAreaName());

                    tvCity01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(position * 3);
                        }
                    });

                    tvCity02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(position * 3 + 1);
                        }
                    });
                    tvCity03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(position * 3 + 2);
                        }
                    });

                    this.container.addView(view);
                    ++i;
                }
                // After the loop i equals j, so this partial row starts at index j*3, the first
                // county not yet shown.
                if (k > 0) {
                    final int tempI = i;
                    View view2 = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tvCity01 = view2.findViewById(R.id.tv_hot_01);
                    TextView tvCity02 = view2.findViewById(R.id.tv_hot_02);
                    TextView tvCity03 = view2.findViewById(R.id.tv_hot_03);
                    // INVISIBLE rather than GONE keeps the empty cell's space, so the cells left
                    // in the partial row line up with the columns above.
                    tvCity03.setVisibility(View.INVISIBLE);
                    // k is 1 or 2 here. With one leftover only the first cell is used. With two,
                    // the first two cells show indices j*3 and j*3+1.
                    if (k == 1) {
                        tvCity01.setVisibility(View.VISIBLE);
                        tvCity01.setText(this.data.get(i * 3).getAreaName());
                        tvCity02.setVisibility(View.INVISIBLE);
                        tvCity01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setHotSelectCityData(tempI * 3);
                            }
                        });

                    } else {
                        tvCity01.setVisibility(View.VISIBLE);
                        tvCity02.setVisibility(View.VISIBLE);
                        tvCity01.setText(this.data.get(i * 3).getAreaName());
                        tvCity02.setText(this.data.get(i * 3 + 1).getAreaName());
                        tvCity01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setHotSelectCityData(tempI * 3);
                            }
                        });

                        tvCity02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setHotSelectCityData(tempI * 3 + 1);
                            }
                        });
                    }

                    this.container.addView(view2);
                }

            }
        }

        /**
         * Builds the same three-per-row grid from data as initContainer, with the same index
         * mapping and the same call to setHotSelectCityData.
         */
        private void initContainerHis() {
            if (this.data != null) {
                this.container.setVisibility(View.VISIBLE);
                this.container.removeAllViews();
                int size = this.data.size();
                int j = size / 3;
                int k = size % 3;
                int i = 0;
                while (i < j) {
                    final int position = i;
                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tvCity01 = view.findViewById(R.id.tv_hot_01);
                    TextView tvCity02 = view.findViewById(R.id.tv_hot_02);
                    TextView tvCity03 = view.findViewById(R.id.tv_hot_03);
                    tvCity01.setVisibility(View.VISIBLE);
                    tvCity02.setVisibility(View.VISIBLE);
                    tvCity03.setVisibility(View.VISIBLE);
                    tvCity01.setText(this.data.get(i * 3).getAreaName());
                    tvCity02.setText(this.data.get(i * 3 + 1).getAreaName());
                    tvCity03.setText(this.data.get(i * 3 + 2).getAreaName());

                    tvCity01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(position * 3);
                        }
                    });

                    tvCity02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(position * 3 + 1);
                        }
                    });
                    tvCity03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(position * 3 + 2);
                        }
                    });

                    this.container.addView(view);
                    ++i;
                }
                if (k > 0) {
                    final int tempI = i;
                    View view2 = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tvCity01 = view2.findViewById(R.id.tv_hot_01);
                    TextView tvCity02 = view2.findViewById(R.id.tv_hot_02);
                    TextView tvCity03 = view2.findViewById(R.id.tv_hot_03);
                    tvCity03.setVisibility(View.INVISIBLE);
                    if (k == 1) {
                        tvCity01.setVisibility(View.VISIBLE);
                        tvCity01.setText(this.data.get(i * 3).getAreaName());
                        tvCity02.setVisibility(View.INVISIBLE);
                        tvCity01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setHotSelectCityData(tempI * 3);
                            }
                        });

                    } else {
                        tvCity01.setVisibility(View.VISIBLE);
                        tvCity02.setVisibility(View.VISIBLE);
                        tvCity01.setText(this.data.get(i * 3).getAreaName());
                        tvCity02.setText(this.data.get(i * 3 + 1).getAreaName());
                        tvCity01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setHotSelectCityData(tempI * 3);
                            }
                        });

                        tvCity02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setHotSelectCityData(tempI * 3 + 1);
                            }
                        });
                    }

                    this.container.addView(view2);
                }

            }
        }

        /**
         * Takes the area id from the first stored SelectCityModel and the name of the county at
         * position in data. It keeps a single stored row by deleting all rows before saving the
         * new one. The new model is posted as a sticky event, so subscribers that register later
         * still receive it. mContext must be an IndexCityQuickActivity, because it is cast to one
         * and finished.
         */
        final void setHotSelectCityData(int position) {
            // Read before deleteAll, because the area id is carried over into the new record.
            SelectCityModel model = DataSupport.findFirst(SelectCityModel.class);
            DataSupport.deleteAll(SelectCityModel.class);
            SelectCityModel hotdataBean = new SelectCityModel();
            hotdataBean.setAreaId(model.getAreaId());
            hotdataBean.setAreaName(data.get(position).getAreaName());
            hotdataBean.save();
            EventBus.getDefault().postSticky(hotdataBean);
            ((IndexCityQuickActivity) mContext).finish();
        }


    }

}
