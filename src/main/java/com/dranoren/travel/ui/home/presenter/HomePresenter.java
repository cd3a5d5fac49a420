/*
 * A list presenter. The caller either sets typeId, page and length once, or passes all three to
 * loadData. Each call sends them to getDrawDetail, unwraps the answer's data list, and hands it
 * with the page number to the HomeDelegate. Only page 1 also runs checkState, which shows the
 * empty page for a list with no rows.
 */
package com.dranoren.travel.ui.home.presenter;

import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BasePresenter;
import com.dranoren.travel.model.HomeDrawDetailModel;
import com.dranoren.travel.protocol.LifeSubscription;
import com.dranoren.travel.ui.home.view.HomeDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * Loads one page of the draw list (getDrawDetail) and hands it to the HomeDelegate; the first page
 * replaces the list and shows the empty page when it has no rows.
 */
public class HomePresenter extends BasePresenter<LifeSubscription, HomeDelegate> {
    /**
     * These three are kept between calls, so a later loadData() with no arguments reloads the same
     * query.
     */
    private String typeId;
    private String page;
    private String length;

    /**
     * Sets the query without loading it. loadData must still be called.
     */
    public void setParams(String typeId, String page, String length) {
        this.typeId = typeId;
        this.page = page;
        this.length = length;
    }

    /**
     * args: typeId, page, length; they replace the params. Without args the params are used.
     */
    @Override
    public void loadData(String... args) {
        // Exactly three arguments replace the stored params. Any other count, including none, uses
        // the stored params as they are.
        if (args.length == 3) {
            setParams(args[0], args[1], args[2]);
        }
        // page must hold a decimal number. If it is null or not numeric, parseInt throws before
        // any request is made.
        final int pageNo = Integer.parseInt(page);
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        // The server key is pageNo, but the value is the same string as page. For example, "2" is
        // sent as is and is also parsed to 2 for the callback.
        map.put("pageNo", page);
        map.put("length", length);
        // The map step unwraps the answer's data list, so the callback receives only the rows.
        invoke(InsuranceApiFactory.getmHomeApi().getDrawDetail(map).map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
            @Override
            public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel model) {
                return model.getData();
            }
        }), new CallBack<List<HomeDrawDetailModel.DataBean>>() {
            @Override
            public void onResponse(List<HomeDrawDetailModel.DataBean> list) {
                // Only page 1 can switch to the empty page. An empty later page simply adds no
                // rows.
                if (1 == pageNo) {
                    checkState(list);
                }
                // The page number is passed on so the view can replace its list on page 1 and
                // append on later pages.
                baseView.showContentView(list, pageNo);
            }
        });
    }
}
