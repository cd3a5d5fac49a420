/*
 * Drives the destination-picker list. When a located city is set, positions 0, 1 and 2 are the
 * SELECT_COUNTY, CURRENT_CITY and HIS_LIST rows, and destinations start at position 3; otherwise
 * every position is a destination. Choosing the located city, a recent city or a destination
 * rewrites a LitePal table of SelectCityModel rows, posts the choice as a sticky EventBus event
 * and finishes the hosting DestinationActivity. getItemCount, getItemViewType and onBindViewHolder
 * must agree on this position layout, so changing one means changing the others the same way.
 */
package com.dranoren.travel.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.tool.CharacterParser;
import com.dranoren.travel.ui.home.chain.DestinationActivity;
import com.dranoren.travel.ui.home.holder.IndexCityViewHolder;
import com.dranoren.travel.ui.home.model.DestinationDataModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class InlandLevelContentAdapter extends RecyclerView.Adapter {
    /**
     * Must be the DestinationActivity itself: click handlers cast it in order to finish the
     * screen, so any other Context throws ClassCastException on click.
     */
    private Context mContext;
    private DestinationDataModel.DataBean cityList;
    private IndexCityListModel.DataBean currentCity;
    private LayoutInflater mLayoutInflater;
    private String currentCityName;
    private CharacterParser characterParser;
    /**
     * Recent choices shown in the HIS_LIST row; it starts empty, so that row stays hidden until
     * setHisCityData supplies entries.
     */
    private List<SelectCityModel> hisCitys = new ArrayList<>();

    public InlandLevelContentAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }


    private void setCurrentHolderData(final IndexCityViewHolder.CurrentCityViewHolder holder, int position) {
        // With no located city or an empty area name, nothing is set, and the row keeps its
        // inflated or previously bound state with no click listener added here.
        if (currentCity != null && !TextUtils.isEmpty(currentCity.getAreaName())) {

            holder.setCurrentCityName(currentCity.getAreaName());
            holder.setCurrentCityNameTitle("当前定位");
            holder.clickEnable(true);
            holder.setOnCurrentCityItemListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Net effect: this block drops the located city's earlier rows, and
                    // model is saved. The count check then finds exactly that one row and deletes
                    // it, the size check trims the oldest row when three remain, and model1 is
                    // saved last, so the located city joins the history as its newest entry.
                    if (DataSupport.findFirst(SelectCityModel.class) != null) {
                        DataSupport.deleteAll(SelectCityModel.class, "areaId=?", "" + currentCity.getAreaId());
                    }

                    SelectCityModel model = new SelectCityModel();
                    model.setAreaId(currentCity.getAreaId());
                    model.setAreaName(currentCity.getAreaName());
                    model.save();


                    if (DataSupport.where("areaId=?", "" + currentCity.getAreaId()).count(SelectCityModel.class) == 1) {
                        DataSupport.deleteAll(SelectCityModel.class, "areaId=?", "" + currentCity.getAreaId());
                    }

                    if (DataSupport.count(SelectCityModel.class) >= 3) {
                        DataSupport.deleteAll(SelectCityModel.class, "areaId=?", "" + DataSupport.findFirst(SelectCityModel.class).getAreaId());
                    }

                    SelectCityModel model1 = new SelectCityModel();
                    model1.setAreaId(currentCity.getAreaId());
                    model1.setAreaName(currentCity.getAreaName());
                    model1.save();

                    // The event carries model, whose id and name match model1's.
                    EventBus.getDefault().postSticky(model);

                    ((DestinationActivity) mContext).finish();


                }
            });
        }

    }

    /**
     * Lays the history out in rows of three cells using s_hot_city. Example: 5 cities give
     * quotient 1 and remainder 2, so one full row shows indices 0 to 2, and a second row shows 3
     * and 4 with its third cell INVISIBLE.
     */
    private void setHisHolderData(IndexCityViewHolder.HisCityViewHolder holder, int position) {

        if (hisCitys != null && hisCitys.size() > 0) {


            LinearLayout container = holder.getContainer();
            container.setVisibility(View.VISIBLE);

            holder.setHis_llVisible(true);
            // Clears rows added by an earlier bind; without this, every rebind of the reused
            // holder would append the history again.
            container.removeAllViews();

            int quotient = hisCitys.size() / 3;
            int remainder = hisCitys.size() % 3;
            // i is declared outside the loop because its final value, equal to quotient, is the
            // row index used by the partial row below.
            int i;
            for (i = 0; i < quotient; i++) {
                View view = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_hot_01 = view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = view.findViewById(R.id.tv_hot_03);


                tv_hot_01.setVisibility(View.VISIBLE);
                tv_hot_02.setVisibility(View.VISIBLE);
                tv_hot_03.setVisibility(View.VISIBLE);
                tv_hot_01.setText(hisCitys.get(i * 3).getAreaName());
                tv_hot_02.setText(hisCitys.get(i * 3 + 1).getAreaName());
                tv_hot_03.setText(hisCitys.get(i * 3 + 2).getAreaName());
                // Each click handler needs its own final copy of the row index, because i keeps
                // changing.
                final int finalI = i;
                tv_hot_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHisSelectCityData(finalI * 3);
                    }
                });
                tv_hot_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHisSelectCityData(finalI * 3 + 1);

                    }
                });

                tv_hot_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHisSelectCityData(finalI * 3 + 2);

                    }
                });
                container.addView(view);

            }

            if (remainder > 0) {
                View view = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_hot_01 = view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = view.findViewById(R.id.tv_hot_03);


                // INVISIBLE rather than GONE keeps the unused cells' space in the layout.
                tv_hot_03.setVisibility(View.INVISIBLE);
                if (remainder == 1) {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(hisCitys.get(i * 3).getAreaName());
                    tv_hot_02.setVisibility(View.INVISIBLE);
                    final int finalI1 = i;
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            setHisSelectCityData(finalI1 * 3);

                        }
                    });

                } else {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_02.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(hisCitys.get(i * 3).getAreaName());
                    tv_hot_02.setText(hisCitys.get(i * 3 + 1).getAreaName());
                    final int finalI2 = i;
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHisSelectCityData(finalI2 * 3);

                        }
                    });
                    tv_hot_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHisSelectCityData(finalI2 * 3 + 1);

                        }
                    });
                }
                container.addView(view);
            }


        } else {
            // A null or empty history hides the section; the container's old rows are not removed
            // here.
            holder.setHis_llVisible(false);
        }


    }

    /**
     * position indexes hisCitys, so the list must not change between binding and the click.
     * Deleting the city's existing rows before saving a new one keeps it from appearing twice; no
     * trimming happens here, because the city was already in the history.
     */
    private void setHisSelectCityData(int position) {


        DataSupport.deleteAll(SelectCityModel.class, "areaId =?", hisCitys.get(position).getAreaId());

        SelectCityModel model = new SelectCityModel();
        model.setAreaId("" + hisCitys.get(position).getAreaId());
        model.setAreaName(hisCitys.get(position).getAreaName());
        model.save();


        EventBus.getDefault().postSticky(model);

        ((DestinationActivity) mContext).finish();

    }

    /**
     * position is relative to the destination list, since onBindViewHolder subtracts the three
     * header rows first.
     */
    private void setHolderData(IndexCityViewHolder.CityListViewHolder holder, int position) {

        final DestinationDataModel.DataBean.DestinationVoListBean city = cityList.getDestinationVoList().get(position);


        holder.setCityName(city.getDesName());
        holder.setCityBg(city.getDesBackGround());
        holder.setOnCityListItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //持久化
                DataSupport.deleteAll(SelectCityModel.class, "areaId =?", String.valueOf(city.getDesId()));


                // Deleting the city's own rows first keeps duplicates out, and this check caps the
                // history: once three rows are stored, the rows sharing the findFirst row's area
                // id are dropped before the new row is saved. Example: with A, B, C stored and
                // findFirst returning A, picking D leaves B, C, D; picking B instead leaves A, C
                // and then adds B, with no trim.
                if (DataSupport.count(SelectCityModel.class) >= 3) {
                    DataSupport.deleteAll(SelectCityModel.class, "areaId =?", DataSupport.findFirst(SelectCityModel.class).getAreaId());
                }

                SelectCityModel model = new SelectCityModel();
                model.setAreaId(String.valueOf(city.getDesId()));
                model.setAreaName(city.getDesName());
                model.save();


                EventBus.getDefault().postSticky(model);

                ((DestinationActivity) mContext).finish();


            }
        });
    }

    private void setSelectCityData(IndexCityViewHolder.SelectCountyViewHolder holder) {
        if (holder instanceof IndexCityViewHolder.SelectCountyViewHolder) {

            // A null name is shown as an empty string.
            if (currentCityName == null) {
                holder.setSelectCurrentCityName("");
            } else {
                holder.setSelectCurrentCityName(currentCityName);
            }


        }


    }


    /**
     * With a located city the three header rows come first, so a missing destination list still
     * gives 3. Once cityList is set, its destination list must be non-null.
     */
    @Override
    public int getItemCount() {
        if (currentCity == null) {
            if (cityList == null) {
                return 0;
            } else {
                return cityList.getDestinationVoList().size();
            }

        } else {
            if (cityList == null) {
                return 3;
            } else {
                return cityList.getDestinationVoList().size() + 3;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The starting value is replaced on every path; every position above 2 maps to CITY_LIST.
        int type = IndexCityViewHolder.SELECT_COUNTY;
        if (currentCity != null) {
            if (position == 0) {
                type = IndexCityViewHolder.SELECT_COUNTY;

            } else if (position == 1) {
                type = IndexCityViewHolder.CURRENT_CITY;

            } else if (position == 2) {
                type = IndexCityViewHolder.HIS_LIST;

            } else if (position > 2) {
                type = IndexCityViewHolder.CITY_LIST;
            }
        } else {
            type = IndexCityViewHolder.CITY_LIST;
        }


        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on getItemViewType having made onCreateViewHolder build the matching
        // holder type for that position.
        if (currentCity == null) {
            setHolderData((IndexCityViewHolder.CityListViewHolder) holder, position);
        } else {
            if (position == 0) {
                setSelectCityData((IndexCityViewHolder.SelectCountyViewHolder) holder);

            }
            if (position == 1) {
                setCurrentHolderData((IndexCityViewHolder.CurrentCityViewHolder) holder, position);

            }
            if (position == 2) {
                setHisHolderData((IndexCityViewHolder.HisCityViewHolder) holder, position);

            }
            if (position > 2) {
                setHolderData((IndexCityViewHolder.CityListViewHolder) holder, position - 3);
            }
        }


    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only the four types returned by getItemViewType are expected here.
        if (viewType == IndexCityViewHolder.SELECT_COUNTY) {
            holder = new IndexCityViewHolder.SelectCountyViewHolder(mContext, mLayoutInflater.inflate(R.layout.litem_select_county, parent, false));
        } else if (viewType == IndexCityViewHolder.CURRENT_CITY) {
            holder = new IndexCityViewHolder.CurrentCityViewHolder(mLayoutInflater.inflate(R.layout.item_current_city, parent, false));
        } else if (viewType == IndexCityViewHolder.HIS_LIST) {
            holder = new IndexCityViewHolder.HisCityViewHolder(mLayoutInflater.inflate(R.layout.item_his_city, parent, false));
        } else if (viewType == IndexCityViewHolder.CITY_LIST) {
            holder = new IndexCityViewHolder.CityListViewHolder(mLayoutInflater.inflate(R.layout.item_destination_city_list, parent, false));
        } else {
            holder = null;
        }
        return holder;
    }


    /**
     * Neither overload notifies, so the caller must refresh the list after setting new data.
     */
    public void setCityListData(DestinationDataModel.DataBean result) {
        this.cityList = result;
    }

    public void setCityListData(DestinationDataModel.DataBean result, CharacterParser characterParser) {
        this.cityList = result;
        this.characterParser = characterParser;
    }

    /**
     * Only position 1 is redrawn, but the item count and view types also depend on currentCity, so
     * a switch between null and non-null shows fully only after the caller refreshes the whole
     * list.
     */
    public void setCurrentyCityData(IndexCityListModel.DataBean cityBean) {
        this.currentCity = cityBean;
        notifyItemChanged(1);
    }

    /**
     * Redraws only the HIS_LIST row at position 2, which exists only while a located city is set.
     */
    public void setHisCityData(List<SelectCityModel> hisCityData) {
        this.hisCitys = hisCityData;
        notifyItemChanged(2);

    }

}
