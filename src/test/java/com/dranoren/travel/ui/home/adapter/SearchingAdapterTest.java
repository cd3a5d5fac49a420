/*
 * Parses a home package with Gson, tags each section with a row type, sorts the sections and feeds
 * them to the adapter, then checks what each of the three rows shows. The RecyclerView is attached
 * to a Robolectric host activity, so its rows are laid out and bound before the texts are read.
 */
package com.dranoren.travel.ui.home.adapter;

import static com.dranoren.travel.ViewTree.idle;
import static com.dranoren.travel.ViewTree.texts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseRecyclerModel;
import com.dranoren.travel.ui.home.model.IndexPackageModel;
import com.dranoren.travel.widget.HostActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The suggestions under the search box: one row per section of the home data, packed as the
 * search screen packs it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchingAdapterTest {

    /**
     * Three sections: four hot cities, two group tours, and two articles whose specialAttr values
     * 1 and 3 come out as the labels "热门" and "精选" asserted below.
     */
    private static final String PACKAGE = "{"
            + "\"carModelData\":{\"carModel\":[{\"carModelName\":\"三亚\"},{\"carModelName\":\"丽江\"},{\"carModelName\":\"桂林\"},{\"carModelName\":\"厦门\"}]},"
            + "\"groupPurchaseData\":{\"groupPurchase\":[{\"groName\":\"海岛五日团\"},{\"groName\":\"古城三日团\"}]},"
            + "\"indexArticleData\":{\"indexArticle\":["
            + "{\"articleTitle\":\"春季赏花去哪儿\",\"specialAttr\":1,\"createTime\":\"2019-03-01\"},"
            + "{\"articleTitle\":\"签证攻略\",\"specialAttr\":3,\"createTime\":\"2019-03-02\"}]}}";

    @Test
    public void buildsOneRowPerSection() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        SearchingAdapter adapter = new SearchingAdapter(host);
        list.setAdapter(adapter);
        host.content().addView(list);

        IndexPackageModel model = new Gson().fromJson(PACKAGE, IndexPackageModel.class);
        List<BaseRecyclerModel> sections = new ArrayList<>();
        // The row types are set by hand, and the order the sections are added in is not the order
        // they are shown in.
        model.getCarModelData().setBaseRecylerType(3);
        sections.add(model.getCarModelData());
        model.getGroupPurchaseData().setBaseRecylerType(2);
        sections.add(model.getGroupPurchaseData());
        model.getIndexArticleData().setBaseRecylerType(5);
        sections.add(model.getIndexArticleData());
        // A BaseRecyclerModel instance serves as the comparator; the asserted child order (group
        // 2, hot 3, articles 5) shows it sorts by ascending row type.
        Collections.sort(sections, new BaseRecyclerModel());
        // Clearing first leaves exactly these three sections in the adapter.
        adapter.clear();
        adapter.addAllData(sections, false);
        // Runs pending main-thread work so the list lays out and binds its rows before
        // getChildCount is read.
        idle();

        assertEquals(3, list.getChildCount());
        View group = list.getChildAt(0);
        View hot = list.getChildAt(1);
        View articles = list.getChildAt(2);
        assertEquals(Arrays.asList("123"), texts(group, R.id.sterategy_tv));
        assertEquals(Arrays.asList("海岛五日团", "古城三日团"), texts(group, R.id.tv_tag));
        // The hot row's header carries the first city's name, while its tags list every city.
        assertEquals(Arrays.asList("三亚"), texts(hot, R.id.sterategy_tv));
        assertEquals(Arrays.asList("三亚", "丽江", "桂林", "厦门"), texts(hot, R.id.tv_tag));
        // Likewise, the article row's header is the first article's title.
        assertEquals(Arrays.asList("春季赏花去哪儿"), texts(articles, R.id.sterategy_tv));
        assertEquals(Arrays.asList("春季赏花去哪儿", "签证攻略"), texts(articles, R.id.ad_name_tv));
        assertEquals(Arrays.asList("热门", "精选"), texts(articles, R.id.ad_type_tv));
        assertEquals(Arrays.asList("2019-03-01", "2019-03-02"), texts(articles, R.id.price_tv));
    }
}
