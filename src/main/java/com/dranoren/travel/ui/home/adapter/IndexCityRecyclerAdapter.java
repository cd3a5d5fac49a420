/*
 * Builds a city picker as one RecyclerView list: position 0 shows the selected city name, 1 the
 * located city, 2 the history cities, 3 the hot cities, and each position from 4 on shows one
 * entry of cityList. The setters for located, history and hot cities refresh only their own row,
 * while the city list and the name bar wait for their next bind. A click on any city writes
 * SelectCityModel rows through LitePal's DataSupport, posts the pick as a sticky EventBus event
 * and finishes the host, so mContext must be an IndexCityQuickActivity. The history and hot rows
 * lay out cities three to a line in inflated s_hot_city views.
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
import com.dranoren.travel.ui.home.chain.IndexCityQuickActivity;
import com.dranoren.travel.ui.home.holder.IndexCityViewHolder;
import com.dranoren.travel.ui.home.model.HotCityModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/*
    首页选城市RecyclerAdapter
 */
public class IndexCityRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Backs every position from 4 on; adapter position p reads getData().get(p - 4). While null,
     * only the four fixed rows exist.
     */
    private IndexCityListModel cityList;
    private CharacterParser characterParser;

    private String currentCityName;                                                // 选择栏显示的城市名
    private IndexCityListModel.DataBean currentCity;                               // 当前城市
    /**
     * Starts empty rather than null, so the history row can bind before setHisCityData runs; that
     * setter may still store null.
     */
    private List<SelectCityModel> hisCitys = new ArrayList<>();                    // 历史城市
    /**
     * Null until setHotCityData runs, and setHotHolderData draws nothing while it stays null.
     */
    private List<HotCityModel.DataBean> hotCitys;                                  // 热门城市

    public IndexCityRecyclerAdapter(Context context) {
        mContext = context;
        // The inflater is built once here and reused for every row layout.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    // 初始化 当前城市数据  【MARK】：注意删除重复数据
    private void setCurrentHolderData(IndexCityViewHolder.CurrentCityViewHolder holder, int position) {
        // The located city is clickable only when it exists and has a non-empty name; otherwise
        // the row shows a failure text with clicks turned off.
        if (currentCity != null && !TextUtils.isEmpty(currentCity.getAreaName())) {
            holder.setCurrentCityName(currentCity.getAreaName());
            holder.setCurrentCityNameTitle("定位城市");
            holder.clickEnable(true);
            holder.setOnCurrentCityItemListener(new View.OnClickListener() {
                /*
                    点击当前城市之 运行方法
                 */
                @Override
                public void onClick(View view) {
                    // The current city's earlier rows are removed first, so the areaId check
                    // deletes only the row saved just before it and the three-row cap trims the
                    // oldest other city; model1 then joins the history as its newest row.
                    if (DataSupport.findFirst(SelectCityModel.class)!=null){                // 获取数据库第一条城市信息  { 若有
                        DataSupport.deleteAll(SelectCityModel.class, "areaId=?"
                            , ""+currentCity.getAreaId());                                 // 删除该城市的旧数据
                    }
                    SelectCityModel model = new SelectCityModel();
                    model.setAreaId(currentCity.getAreaId());                               // 保存点击当前城市中的areaId
                    model.setAreaName(currentCity.getAreaName());                           // 保存点击当前城市中的AreaName
                    model.save();                                                           // 保存到数据库中
                    if (DataSupport.where("areaId=?", ""+currentCity.getAreaId()).count
                            (SelectCityModel.class) == 1){                                  // 若该条数据已记录至数据库，则执行
                        DataSupport.deleteAll(SelectCityModel.class, "areaId=?"
                            , ""+currentCity.getAreaId());                                 // 将旧数据删除

                    }
                    // With stored rows A, B and C and located city D clicked, D's row is saved and
                    // then removed again. The count is then 3, so A's rows go, and model1 leaves
                    // B, C, D.
                    if (DataSupport.count(SelectCityModel.class) >= 3){                     // 若此时数据库数据量达到3
                        DataSupport.deleteAll(SelectCityModel.class, "areaId=?"
                            , ""+ DataSupport.findFirst(SelectCityModel.class).getAreaId());// 将存入的第一条数据删除
                    }
                    SelectCityModel model1 = new SelectCityModel();
                    model1.setAreaId(currentCity.getAreaId());
                    model1.setAreaName(currentCity.getAreaName());
                    model1.save();
                    // The event carries model rather than model1; both hold the same areaId and
                    // name.
                    EventBus.getDefault().postSticky(model);                                // 粘性通知
                    ((IndexCityQuickActivity)mContext).finish();                            // 关闭当前活动
                }
            });
        } else {
            holder.clickEnable(false);
            holder.setCurrentCityName("定位失败");
        }
    }

    // 初始化 历史城市  HisViewHolder  // 考虑一行显示三个
    private void setHisHolderData(IndexCityViewHolder.HisCityViewHolder holder, int position) {
        // A null history list leaves whatever the container already holds.
        if (hisCitys != null) {
            // The history header shows only when there is at least one city, but the container
            // below is always made visible.
            holder.setHis_llVisible(hisCitys.size() > 0);
            LinearLayout container = holder.getContainer();
            container.setVisibility(View.VISIBLE);
            // Binding can run many times, so old lines are dropped before new ones are added;
            // without this each refresh would append duplicate lines.
            container.removeAllViews();
            // Splits the list into full lines of three plus a leftover: 5 cities give countI 1
            // (indices 0 to 2) and countJ 2 (indices 3 and 4 on a partial line).
            int countI = hisCitys.size() / 3;
            int countJ = hisCitys.size() % 3;
            // 显示式
            int i = 0;
            for (i = 0; i < countI; i++) {
                View viewHot = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_01 = viewHot.findViewById(R.id.tv_hot_01);
                TextView tv_02 = viewHot.findViewById(R.id.tv_hot_02);
                TextView tv_03 = viewHot.findViewById(R.id.tv_hot_03);
                tv_01.setVisibility(View.VISIBLE);
                tv_02.setVisibility(View.VISIBLE);
                tv_03.setVisibility(View.VISIBLE);
                tv_01.setText(hisCitys.get(i*3).getAreaName());
                tv_02.setText(hisCitys.get(i*3+1).getAreaName());
                tv_03.setText(hisCitys.get(i*3+2).getAreaName());
                // Anonymous listeners can only capture effectively final locals, so the loop index
                // is copied and each cell passes its own list index.
                final int finalI = i;
                tv_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHisSelectCityData(finalI*3);
                    }
                });
                tv_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHisSelectCityData(finalI*3+1);

                    }
                });
                tv_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHisSelectCityData(finalI*3+2);
                    }
                });
                container.addView(viewHot);
            }
            // 隐藏式
            if (countJ > 0) {
                View viewHot = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_01 = viewHot.findViewById(R.id.tv_hot_01);
                TextView tv_02 = viewHot.findViewById(R.id.tv_hot_02);
                TextView tv_03 = viewHot.findViewById(R.id.tv_hot_03);
                // INVISIBLE, unlike GONE, keeps the empty slot's space, so the cells of a partial
                // line stay aligned with the full lines above.
                tv_03.setVisibility(View.INVISIBLE);
                if (countJ == 1) {          // 若存在一个 - 第一个位置
                    tv_01.setVisibility(View.VISIBLE);
                    tv_01.setText(hisCitys.get(i*3).getAreaName());
                    tv_02.setVisibility(View.INVISIBLE);
                    final int finalI1 = i;
                    tv_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHisSelectCityData(finalI1*3);
                        }
                    });
                } else {                    // 若存在两个 - 前两个位置
                    tv_01.setVisibility(View.VISIBLE);
                    tv_02.setVisibility(View.VISIBLE);
                    tv_01.setText(hisCitys.get(i*3).getAreaName());
                    tv_02.setText(hisCitys.get(i*3+1).getAreaName());
                    final int finalI1 = i;
                    tv_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHisSelectCityData(finalI1*3);
                        }
                    });
                    tv_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHisSelectCityData(finalI1*3+1);

                        }
                    });
                }
                container.addView(viewHot);
            }
            
        }

    }

    /**
     * For a clicked history city, all rows with its areaId are removed and one new row is saved
     * last, making it the latest pick. No three-row cap check runs on this path. position indexes
     * hisCitys as it is held at the moment of the click.
     */
    private void setHisSelectCityData(int position) {
        DataSupport.deleteAll(SelectCityModel.class, "areaId =?", hisCitys.get(position).getAreaId());        // 将同各ID删除
        SelectCityModel model = new SelectCityModel();
        model.setAreaId(hisCitys.get(position).getAreaId()+"");           // 保存存在的areaId
        model.setAreaName(hisCitys.get(position).getAreaName());         // 保存点击城市中的AreaName



        model.save();                                                    // 保存到数据库中
        EventBus.getDefault().postSticky(model);                         // 粘性通知
        ((IndexCityQuickActivity)mContext).finish();                     // 关闭当前活动

    }


    // 初始化城市列表
    private void setHolderData(IndexCityViewHolder.CityListViewHolder holder, final int position) {
        // position is already a list index here, because onBindViewHolder subtracted the four
        // fixed rows.
        final IndexCityListModel.DataBean city = cityList.getData().get(position);      // 此时cityList.getData()对应holder - 4
        holder.setCityName(city.getAreaName());

        // A letter header shows on the first entry and wherever the letter changes: letters A, A,
        // B give headers at 0 and 2 only. One header per letter therefore needs data sorted by
        // first letter and with non-null letters.
        String currLetter = city.getFirstLetter();
        if (position == 0) {                    // 若当前为List开头位置
            holder.showLetter(currLetter);
        } else {
            String preLetter = cityList.getData().get(position-1).getFirstLetter();
            if (!currLetter.equals(preLetter)) {
                holder.showLetter(currLetter);
            } else {
                holder.hideLetter();
            }
        }

        // 设置列表项的事件监听
        holder.setOnCityListItemListener(new View.OnClickListener() {
            /*
                点击城市列表中的列表项 - 选择的城市存入数据库
             */
            @Override
            public void onClick(View view) {
                // Trims the history with the newest row last. With stored A, B, C, clicking B
                // removes B to leave A, C, and the save gives A, C, B. Clicking D instead finds 3
                // rows, drops A and gives B, C, D.
                DataSupport.deleteAll(SelectCityModel.class, "areaId =?", city.getAreaId());        // 将同各ID删除
                if (DataSupport.count(SelectCityModel.class) >= 3){                                 // 若此时数据库数据量达到3
                    DataSupport.deleteAll(SelectCityModel.class, "areaId =?"
                            ,DataSupport.findFirst(SelectCityModel.class).getAreaId());             // 将存入的第一条数据删除
                }
                SelectCityModel model = new SelectCityModel();
                model.setAreaId(city.getAreaId());           // 保存存在的areaId
                model.setAreaName(city.getAreaName());         // 保存点击城市中的AreaName
                model.save();                                                    // 保存到数据库中
                EventBus.getDefault().postSticky(model);                         // 粘性通知
                ((IndexCityQuickActivity)mContext).finish();                     // 关闭当前活动
            }
        });
    }

    /*
        初始化 热门城市列表 显示
     */
    private void setHotHolderData(IndexCityViewHolder.HotCityViewHolder holder, int position) {
        // Read once per bind; the highlighted hot city is the one whose areaId equals the last
        // stored row's areaId, the latest pick. TextUtils.equals treats two nulls as equal and
        // one null as different.
        SelectCityModel model = DataSupport.findLast(SelectCityModel.class);                 // 读取已选城市数据
        // A null hot list leaves the container unchanged.
        if (hotCitys != null) {
            LinearLayout container = holder.getContainer();
            // Old lines are removed first because each bind inflates fresh ones.
            container.removeAllViews();
            int countI = hotCitys.size() / 3;
            int countJ = hotCitys.size() % 3;
            // 显示式
            int i = 0;
            for (i = 0; i < countI; i++) {
                View viewHot = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_01 = viewHot.findViewById(R.id.tv_hot_01);
                TextView tv_02 = viewHot.findViewById(R.id.tv_hot_02);
                TextView tv_03 = viewHot.findViewById(R.id.tv_hot_03);
                tv_01.setVisibility(View.VISIBLE);
                tv_02.setVisibility(View.VISIBLE);
                tv_03.setVisibility(View.VISIBLE);
                tv_01.setText(hotCitys.get(i*3).getAreaName());
                tv_02.setText(hotCitys.get(i*3+1).getAreaName());
                tv_03.setText(hotCitys.get(i*3+2).getAreaName());
                final int finalI = i;
                tv_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI*3);

                    }
                });
                tv_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI*3+1);

                    }
                });
                tv_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI*3+2);

                    }
                });
                // In each line the if/else chain highlights at most one cell, the first whose
                // areaId matches the latest pick. The cells are freshly inflated, so the others
                // keep the layout defaults. Full lines tint the matching text with colorAccent.
                if (model != null) {
                    if (TextUtils.equals(model.getAreaId(), hotCitys.get(i*3).getAreaId())) {
                        tv_01.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                        tv_01.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tv_01.setPressed(true);
                        tv_02.setPressed(false);
                        tv_03.setPressed(false);
                    } else if (TextUtils.equals(model.getAreaId(), hotCitys.get(i*3+1).getAreaId())) {
                        tv_02.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                        tv_02.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tv_01.setPressed(false);
                        tv_02.setPressed(true);
                        tv_03.setPressed(false);
                    } else if (TextUtils.equals(model.getAreaId(), hotCitys.get(i*3+2).getAreaId())) {
                        tv_03.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                        tv_03.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tv_01.setPressed(false);
                        tv_02.setPressed(false);
                        tv_03.setPressed(true);
                    } else {
                        tv_01.setPressed(false);
                        tv_02.setPressed(false);
                        tv_03.setPressed(false);
                    }
                }
                container.addView(viewHot);
            }
            // 隐藏式
            if (countJ > 0) {
                View viewHot = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_01 = viewHot.findViewById(R.id.tv_hot_01);
                TextView tv_02 = viewHot.findViewById(R.id.tv_hot_02);
                TextView tv_03 = viewHot.findViewById(R.id.tv_hot_03);
                // The third slot is hidden but keeps its space, as in the history row; a partial
                // line holds one or two cities.
                tv_03.setVisibility(View.INVISIBLE);
                if (countJ == 1) {          // 若存在一个
                    tv_01.setVisibility(View.VISIBLE);
                    tv_01.setText(hotCitys.get(i*3).getAreaName());
                    tv_02.setVisibility(View.INVISIBLE);
                    final int finalI1 = i;
                    tv_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI1*3);
                        }
                    });
                    // A match on the partial line is tinted with color_03B68F rather than the
                    // colorAccent used on full lines.
                    if (model != null) {
                        if (TextUtils.equals(model.getAreaId(), hotCitys.get(i*3).getAreaId())) {
                            tv_01.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                            tv_01.setTextColor(mContext.getResources().getColor(R.color.color_03B68F));
                            tv_01.setPressed(true);
                            tv_02.setPressed(false);
                            tv_03.setPressed(false);
                        } else {
                            tv_01.setPressed(false);
                            tv_02.setPressed(false);
                            tv_03.setPressed(false);
                        }
                    }
                } else {                    // 若存在两个
                    tv_01.setVisibility(View.VISIBLE);
                    tv_02.setVisibility(View.VISIBLE);
                    tv_01.setText(hotCitys.get(i*3).getAreaName());
                    tv_02.setText(hotCitys.get(i*3+1).getAreaName());
                    final int finalI1 = i;
                    tv_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI1*3);
                        }
                    });
                    tv_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI1*3+1);

                        }
                    });
                    if (model != null) {
                        if (TextUtils.equals(model.getAreaId(), hotCitys.get(i*3).getAreaId())) {
                            tv_01.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                            tv_01.setTextColor(mContext.getResources().getColor(R.color.color_03B68F));
                            tv_01.setPressed(true);
                            tv_02.setPressed(false);
                            tv_03.setPressed(false);
                        } else if (TextUtils.equals(model.getAreaId(), hotCitys.get(i*3+1).getAreaId())) {
                            tv_02.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                            tv_02.setTextColor(mContext.getResources().getColor(R.color.color_03B68F));
                            tv_01.setPressed(false);
                            tv_02.setPressed(true);
                            tv_03.setPressed(false);
                        } else {
                            tv_01.setPressed(false);
                            tv_02.setPressed(false);
                            tv_03.setPressed(false);
                        }
                    }

                }
                container.addView(viewHot);
            }
        }
    }

    // 初始化 当前选择城市栏, 显示选中的城市
    private void setSelectCityData(IndexCityViewHolder.SelectCountyViewHolder holder) {
        if (holder instanceof IndexCityViewHolder.SelectCountyViewHolder) {
            // A name that was never set shows as an empty bar instead of passing null to the
            // holder.
            if (currentCityName == null)
                holder.setSelectCurrentCityName("");
            else
                holder.setSelectCurrentCityName(currentCityName);
        }
    }

    private void setHotSelectCityData(int position) {
        // These are the same steps as the current-city click. The hot city's earlier rows are
        // removed first, so after the checks below model1 joins the history as its newest row.
        if (DataSupport.findFirst(SelectCityModel.class)!=null){
            DataSupport.deleteAll(SelectCityModel.class, "areaId=?", ""+hotCitys.get(position).getAreaId());
        }
        SelectCityModel model = new SelectCityModel();

        model.setAreaId(hotCitys.get(position).getAreaId());           // 保存点击城市中的areaId
        model.setAreaName(hotCitys.get(position).getAreaName());         // 保存点击城市中的AreaName

        model.save();
        if (DataSupport.where("areaId=?", ""+hotCitys.get(position).getAreaId()).count
                (SelectCityModel.class) == 1){                                  // 若该条数据已记录至数据库，则执行
            DataSupport.deleteAll(SelectCityModel.class, "areaId=?"
                    , ""+hotCitys.get(position).getAreaId());                                 // 将旧数据删除

        }
        // With stored rows A, B and C and hot city D clicked, D's interim row is saved and then
        // removed, leaving exactly 3 rows. A's rows then go, and model1 leaves B, C, D.
        if (DataSupport.count(SelectCityModel.class) == 3){                                 // 若此时数据库数据量达到3
            DataSupport.deleteAll(SelectCityModel.class, "areaId=?"
                    ,""+DataSupport.findFirst(SelectCityModel.class).getAreaId());             // 将存入的第一条数据删除
        }
        SelectCityModel model1 = new SelectCityModel();
        model1.setAreaId(hotCitys.get(position).getAreaId());
            model1.setAreaName(hotCitys.get(position).getAreaName());
            model1.save();
        // As on the current-city path, the event carries model; model1 holds the same areaId and
        // name.
        EventBus.getDefault().postSticky(model);
        ((IndexCityQuickActivity)mContext).finish();
    }

    /*
        重写RecyclerView.Adapter  getItemCount
     */
    @Override
    public int getItemCount() {
        // The four fixed rows always exist, so with no list the count is 4; a list of 30 cities
        // gives 34.
        if (cityList == null)
            return 4;
        return 4 + cityList.getData().size();       // 前4项为固定栏，其余为城市列表
    }

    /*
        重写RecyclerView.Adapter  getItemViewType
        位置0为选择城市栏类型，位置2为历史城市类型
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 keeps this default, positions 1 to 3 map to their own types, and anything
        // above 3 is a list entry.
        int type = IndexCityViewHolder.SELECT_COUNTY;
        switch (position) {
            case 1:             // 当前城市
                type = IndexCityViewHolder.CURRENT_CITY;
                break;
            case 2:             // 历史城市
                type = IndexCityViewHolder.HIS_LIST;
                break;
            case 3:             // 热门城市
                type = IndexCityViewHolder.HOT_CITY;
                break;
            default:            // 城市列表
                if (position > 3) {
                    type = IndexCityViewHolder.CITY_LIST;
                }
                break;
        }
        return type;
    }

    /*
        重写RecyclerView.Adapter onBindViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on getItemViewType having given this position the matching holder type.
        if (position == 0) {            // 选择城市栏
            setSelectCityData((IndexCityViewHolder.SelectCountyViewHolder)holder);
        }
        if (position == 1) {            // 当前城市
            setCurrentHolderData((IndexCityViewHolder.CurrentCityViewHolder)holder, position);
        }
        if (position == 2) {            // 历史城市
            setHisHolderData((IndexCityViewHolder.HisCityViewHolder)holder, position);
        }
        if (position == 3) {            // 热门城市
            setHotHolderData((IndexCityViewHolder.HotCityViewHolder)holder, position);
        }
        if (position > 3) {             // 城市列表
            // Shifts past the fixed rows, so adapter position 4 binds list index 0.
            setHolderData((IndexCityViewHolder.CityListViewHolder)holder, position - 4);
        }

    }

    /*
        重写RecyclerView.Adapter           onCreateViewHolder  按viewType创建对应的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The selected-city holder is the only one given the context.
        if (viewType == IndexCityViewHolder.SELECT_COUNTY) {
            holder = new IndexCityViewHolder.SelectCountyViewHolder(mContext, mLayoutInflater.inflate(R.layout.litem_select_county, parent, false));
        } else if (viewType == IndexCityViewHolder.CURRENT_CITY) {
            holder = new IndexCityViewHolder.CurrentCityViewHolder(mLayoutInflater.inflate(R.layout.item_current_city, parent, false));
        } else if (viewType == IndexCityViewHolder.HIS_LIST) {
            holder = new IndexCityViewHolder.HisCityViewHolder(mLayoutInflater.inflate(R.layout.item_his_city, parent, false));
        } else if (viewType == IndexCityViewHolder.HOT_CITY) {
            holder = new IndexCityViewHolder.HotCityViewHolder(mLayoutInflater.inflate(R.layout.item_hot_city, parent, false));
        } else if (viewType == IndexCityViewHolder.CITY_LIST){
            holder = new IndexCityViewHolder.CityListViewHolder(mLayoutInflater.inflate(R.layout.item_city_list, parent, false));
        }
        return holder;
    }

    /*
        设置城市列表数据
     */
    public void setCityListData(IndexCityListModel list) {
        // Stores the list without notifying, so new entries appear only after the adapter is
        // refreshed.
        cityList = list;
    }
    /**
     * Same as the overload above, but also keeps the parser; this one does not refresh either.
     */
    public void setCityListData(IndexCityListModel list, CharacterParser character) {
        cityList = list;
        characterParser = character;
    }


    /**
     * No refresh happens here, so row 0 shows the new name only on its next bind.
     */
    public void setCurrentCityName(String name) {
        currentCityName = name;
    }

    public void setCurrentyCityData(IndexCityListModel.DataBean cityBean) {
        currentCity = cityBean;
        notifyItemChanged(1);                                   // 只刷新当前城市项
    }

    public void setHisCityData(List<SelectCityModel> hisCityBean) {          // 获取数据库中存储的历史数据
        // Refreshes the history row; a null list makes that bind skip its drawing.
        hisCitys = hisCityBean;

        notifyItemChanged(2);
    }

    public void setHotCityData(List<HotCityModel.DataBean> hotCity) {
        hotCitys = hotCity;
        // Refreshes only the hot row, which also rereads the latest stored pick for its highlight.
        notifyItemChanged(3);
    }
}
