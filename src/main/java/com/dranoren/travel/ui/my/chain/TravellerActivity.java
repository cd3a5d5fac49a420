/*
 * Lists the user's saved passengers and lets the user search them by name, edit one, delete one or
 * add a new one. onResume reloads the list from the server into datal and clears the search box.
 * Each change to the search text calls selectData, which either shows datal again or filters it by
 * name into a new adapter. Deletion goes through delPassenger, which removes the row locally only
 * after the server answers with code 1. Adding and editing both open AddTravellerActivity, and the
 * list refreshes through onResume when the user comes back.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.PassengerModel;
import com.dranoren.travel.widget.recyclebander.SwipeItemLayout;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TravellerActivity extends BaseAct {

    @BindView(R.id.re_data)
    RecyclerView reData;
    @BindView(R.id.lv_search)
    LinearLayout lv_search;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.lv_addpass)
    LinearLayout lv_addpass;
    @BindView(R.id.data_head)
    LinearLayout data_head;
    @BindView(R.id.et_search)
    EditText et_search;

    public static void instance(Context activity) {
        Intent intent = new Intent(activity, TravellerActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_traveller;
    }

    /**
     * Full passenger list from the last load; search results are filtered from it and deleted rows
     * are removed from it.
     */
    private ArrayList<PassengerModel.DataBean> datal = new ArrayList<>();

    /**
     * Loads the passengers with the stored token. With code 1 and at least one row, the header and
     * list are shown with a new adapter; with no rows, both are hidden.
     */
    public void getdata() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getListPassenger(params), new CallBack<PassengerModel>() {

            @Override
            public void onResponse(PassengerModel passengerModel) {
                // datal is replaced before the code is checked, and the cast only holds when
                // getData returns an ArrayList.
                datal = (ArrayList<PassengerModel.DataBean>) passengerModel.getData();
                if (passengerModel.getCode() == 1) {
                    if (datal.size() > 0) {
                        data_head.setVisibility(View.VISIBLE);
                        reData.setVisibility(View.VISIBLE);
                        DataAdapter adapter = new DataAdapter(datal);
                        reData.setAdapter(adapter);
                        reData.setLayoutManager(new LinearLayoutManager(TravellerActivity.this));
                        reData.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(TravellerActivity.this));
                    } else {
                        data_head.setVisibility(View.GONE);
                        reData.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Deletes the passenger with id s on the server; position is the row in whichever list the
     * adapter currently shows, which may be a search result.
     */
    public void delPassenger(String s, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        params.put("passengerId", s);

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().delPassenger(params), new CallBack<ComModel>() {

            @Override
            public void onResponse(ComModel comModel) {
                if (comModel.getCode() == 1) {
                    DataAdapter adapter = (DataAdapter) reData.getAdapter();
                    // Removes the row from the adapter's own list by position, then removes that
                    // same object from datal, so the full list still matches when the search is
                    // cleared.
                    datal.remove(adapter.getdata().remove(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come before the listeners below, which use et_search and lv_addpass.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("常用信息");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // Every keystroke reruns the search with the whole current text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                selectData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lv_addpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTravellerActivity.instance(TravellerActivity.this);
            }
        });

    }

    /**
     * Adapter over the list it is given, which may be datal itself or a filtered copy; it keeps
     * that reference rather than a copy.
     */
    class DataAdapter extends RecyclerView.Adapter<DataHolder> {
        ArrayList<PassengerModel.DataBean> dataBeenlist;

        public DataAdapter(ArrayList<PassengerModel.DataBean> dataBeenlist) {
            this.dataBeenlist = dataBeenlist;
        }

        @Override
        public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_passenter, parent, false));
        }

        @Override
        public void onBindViewHolder(final DataHolder holder, final int position) {
            // Builds the name, two spaces, surname/given name, then 男 for sex "1" and 女 for
            // anything else; for name N, surname S, given name G and sex "1" the text is "N  S/G
            // 男".
            holder.name.setText(dataBeenlist.get(position).getName() +
                    "  " + dataBeenlist.get(position).getSurname() + "/" +
                    dataBeenlist.get(position).getGivenName() + (dataBeenlist.get(position).getSex().equals("1") ? "  男" : "  女"));
            // Card type and number are shown in grey only when both are non-empty; otherwise a
            // green prompt asks the user to tap and complete the details.
            if (!TextUtils.isEmpty(dataBeenlist.get(position).getCardType()) && !TextUtils.isEmpty(dataBeenlist.get(position).getCardNum())) {
                holder.tv_phone.setText(switchType(dataBeenlist.get(position).getCardType())+"   "+dataBeenlist.get(position).getCardNum());
                holder.tv_phone.setTextColor(Color.parseColor("#ff666666"));
            } else {
                holder.tv_phone.setTextColor(Color.parseColor("#ff03B68F"));
                holder.tv_phone.setText("信息不全，点击补充");
            }
            // position is captured at bind time; the edit icon opens AddTravellerActivity with
            // that passenger.
            holder.img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddTravellerActivity.instance(TravellerActivity.this, dataBeenlist.get(position));
                }
            });
            // Delete sends the passenger id as a string, together with the captured position.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delPassenger("" + dataBeenlist.get(position).getId(), position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeenlist.size();
        }

        /**
         * Maps card type codes "1" to "6" to passport, ID card, military officer card, Hong
         * Kong/Macau permit, Taiwan permit and other; any other code gives an empty label.
         */
        public String switchType(String cardType) {
            return cardType.equals("1") ? "护照" : cardType.equals("2") ? "身份证" : cardType.equals("3") ? "军官证"
                    : cardType.equals("4") ? "港澳通行证" : cardType.equals("5") ? "台湾通行证" : cardType.equals("6") ? "其他" : "";
        }

        /**
         * Exposes the adapter's backing list so delPassenger can remove from it directly.
         */
        public ArrayList<PassengerModel.DataBean> getdata() {
            return dataBeenlist;
        }
    }

    /**
     * Caches the row's name line, card line, delete button and edit icon.
     */
    class DataHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView tv_phone;
        private Button button;
        private ImageView img_edit;

        public DataHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            img_edit = itemView.findViewById(R.id.img_edit);
            button = itemView.findViewById(R.id.btnDelete);
        }

    }

    /**
     * The tv_sure view also opens the add-passenger screen.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        AddTravellerActivity.instance(TravellerActivity.this);
    }

    /**
     * Reloads on every return, so added or edited passengers appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
        // Clearing the box fires onTextChanged with empty text, which resets the adapter to the
        // current datal before the new load arrives.
        if (et_search != null) {
            et_search.setText("");
        }
    }


    /**
     * Empty text shows datal in a new adapter. Otherwise names containing the text as a
     * case-sensitive substring are collected, so "an" matches "Dan" but not "AN". The filter runs
     * on a new thread, and the adapter is swapped on the main thread once every item has passed
     * through.
     */
    public void selectData(final String condition) {
        if (TextUtils.isEmpty(condition)) {
            DataAdapter adapter = new DataAdapter(datal);
            reData.setAdapter(adapter);
            return;
        }
        final ArrayList<PassengerModel.DataBean> dataBeen1 = new ArrayList<>();
        Observable.from(datal).filter(new Func1<PassengerModel.DataBean, Boolean>() {
            @Override
            public Boolean call(PassengerModel.DataBean dataBean) {
                if (dataBean.getName().contains(condition)) {
                    return true;
                }
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<PassengerModel.DataBean>() {
            @Override
            public void onCompleted() {
                DataAdapter adapter = new DataAdapter(dataBeen1);
                reData.setAdapter(adapter);
            }

            // Errors are ignored, leaving the previous list on screen.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PassengerModel.DataBean dataBean) {
                dataBeen1.add(dataBean);

            }
        });
    }
}
