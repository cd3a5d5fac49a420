/*
 * Feeds the home page's banner, product and area-search adapters with real TravelServer answers
 * and shows them in a plain Activity. Results are read back as texts through Screens.texts and as
 * image addresses through Screens.recordImages. Expected addresses are the OSS prefix plus the
 * server's path, so the banner and product adapters add the prefix themselves, while the hotel
 * adapter is handed full URLs. setUp starts and resets the server, then installs the image
 * recording, then builds a fresh host activity, in that order.
 */
package com.dranoren.travel.ui.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.ui.home.Screens;
import com.dranoren.travel.ui.home.model.AreaSearchModel;
import com.dranoren.travel.ui.home.model.HomeDataModel;
import com.dranoren.travel.ui.home.model.HomeProductModel;
import com.dranoren.travel.ui.my.model.Admodel;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import travelserver.TravelServer;

/**
 * The home page's banner and product adapters, fed with the server's answers the way the home page
 * asks for them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdaptersTest {

    /**
     * The prefix put before every server image path to form its full address.
     */
    private static final String OSS = Constants.Api.ossPicPre;
    private Activity host;

    @Before
    public void setUp() {
        TravelServer.start();
        TravelServer.reset();
        // Installed before any adapter asks for an image, so every address of the test is
        // captured.
        Screens.recordImages(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes alternating keys and values; a repeated key keeps its last value, and an odd count
     * throws.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private RollPagerView showPager() {
        RollPagerView pager = new RollPagerView(host);
        // Each call replaces the activity's content, so an earlier pager is taken off screen. The
        // height is fixed at 300 px.
        host.setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        return pager;
    }

    /** The pages the pager holds, the shown one first. */
    private static List<View> pages(RollPagerView pager) {
        // The cast relies on the ViewPager being the RollPagerView's first child.
        ViewPager viewPager = (ViewPager) pager.getChildAt(0);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            pages.add(viewPager.getChildAt(i));
        }
        // Sorts by how far each page's left edge is from the scroll position. With scrollX 1080
        // and pages at 0, 1080 and 2160, the distances are 1080, 0 and 1080, so the shown page
        // comes first; List.sort is stable for the tie.
        pages.sort((a, b) -> Math.abs(a.getLeft() - viewPager.getScrollX()) - Math.abs(b.getLeft() - viewPager.getScrollX()));
        return pages;
    }

    @Test
    public void bannerAdaptersShowTheServersAdverts() {
        HomeDataModel home = InsuranceApiFactory.getmHomeApi().appHomeIndex(params("terminal", "2")).toBlocking().first();
        RollPagerView pager = showPager();
        IndexRoolingAdAdapter adapter = new IndexRoolingAdAdapter(pager);
        // Data and hint view are set before setAdapter.
        adapter.setData(home.getData().getBanner().getAdVoList());
        pager.setHintView(new ColorPointHintView(host, Color.RED, Color.WHITE));
        pager.setAdapter(adapter);
        List<Object> tapped = new ArrayList<>();
        // The listener receives the tapped view, whose tag carries the advert bean.
        adapter.setOnAdItemListener(v -> tapped.add(v.getTag()));
        // Both banner images are asked for with the OSS prefix added. The terminal 1 home advert
        // never is, since the banner holds only terminal 2 adverts.
        Await.until("banner images", () -> Screens.imageUrls.containsAll(
                Arrays.asList(OSS + "ad/banner-island.jpg", OSS + "ad/banner-snow.jpg")));
        assertFalse(Screens.imageUrls.contains(OSS + "ad/web-home.jpg"));

        // Tapping the shown page's image hands back the first banner advert, with skip type "1".
        pages(pager).get(0).findViewById(R.id.sdv_insurance_ad).performClick();
        HomeDataModel.DataBean.BannerBean.AdVoListBean first = (HomeDataModel.DataBean.BannerBean.AdVoListBean) tapped.get(0);
        assertEquals("ad/banner-island.jpg", first.getAdImg());
        assertEquals("1", first.getSkipType());

        // Cleared so the hotel checks see only the hotel pager's requests.
        Screens.imageUrls.clear();
        Admodel ads = InsuranceApiFactory.getmHomeApi().getInfo(params("terminal", "2", "location", "3")).toBlocking().first();
        List<String> urls = new ArrayList<>();
        for (Admodel.DataBean.AdVoListBean ad : ads.getData().getAdVoList()) {
            // The hotel adapter is given finished URLs and tags each image view with its URL.
            urls.add(OSS + ad.getAdImg());
        }
        RollPagerView hotelPager = showPager();
        HotelRoolingAdAdapter hotel = new HotelRoolingAdAdapter(hotelPager);
        hotel.setData(urls);
        hotelPager.setAdapter(hotel);
        Await.until("advert images", () -> Screens.imageUrls.containsAll(
                Arrays.asList(OSS + "ad/together-best.jpg", OSS + "ad/together-town.jpg")));
        assertEquals(OSS + "ad/together-best.jpg", pages(hotelPager).get(0).findViewById(R.id.sdv_hotel_ad).getTag());
    }

    private RecyclerView showList(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // At 2000 px tall the list can lay out every row; the wait ends once the child count
        // equals the item count.
        host.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        Await.until("rows", () -> list.getChildCount() == adapter.getItemCount());
        return list;
    }

    private static List<String> row(RecyclerView list, int position) {
        // Looks up the row by adapter position and returns its shown texts in layout order.
        return Screens.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void productRowsShowNameStartCityPriceAndLabels() {
        HomeProductModel page = InsuranceApiFactory.getmHomeApi().getIndexProductList(params("pageNum", "1")).toBlocking().first();
        IndexReeferAdapterQuick quick = new IndexReeferAdapterQuick();
        quick.addData(page.getData());
        List<HomeProductModel.DataBean> tapped = new ArrayList<>();
        quick.setOnItemContentListener(v -> tapped.add((HomeProductModel.DataBean) v.getTag()));
        RecyclerView list = showList(quick);

        // Texts come in the order name, subtitle, labels, start city, price, "起". Row 3 has no
        // labels, so its subtitle is followed directly by its city.
        assertEquals(Arrays.asList("三亚5日自由行", "椰风海韵 阳光沙滩", "海景房", "含早餐", "深圳", "2999.00", "起"), row(list, 0));
        assertEquals(Arrays.asList("巴厘岛7日游", "蜜月海岛", "直飞", "五星酒店", "深圳", "5999.50", "起"), row(list, 2));
        assertEquals(Arrays.asList("东京大阪6日游", "樱花季 温泉", "上海", "6899.00", "起"), row(list, 3));
        Await.until("photo", () -> Screens.imageUrls.contains(OSS + "product/sanya.jpg"));

        // Tapping a row's ad_ll hands back that row's product bean through the view tag, here the
        // product at position 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ad_ll).performClick();
        assertEquals("P1002", tapped.get(0).getProductCode());

        IndexReeferAdapter plain = new IndexReeferAdapter(host);
        // The plain adapter needs the host context.
        plain.addAllData(page.getData(), true);
        List<HomeProductModel.DataBean> plainTapped = new ArrayList<>();
        plain.setOnItemContentListener(v -> plainTapped.add((HomeProductModel.DataBean) v.getTag()));
        RecyclerView plainList = showList(plain);
        // Only membership is checked for the plain adapter's row, not its order.
        assertTrue(row(plainList, 0).containsAll(Arrays.asList("三亚5日自由行", "深圳", "2999.00")));
        plainList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ad_ll).performClick();
        assertEquals("P1003", plainTapped.get(0).getProductCode());
    }

    @Test
    public void refreshedProductRowsShowOnlyTheirOwnLabels() {
        List<HomeProductModel.DataBean> products = InsuranceApiFactory.getmHomeApi().getIndexProductList(params("pageNum", "1")).toBlocking().first().getData();
        // Product 4 of page 1, the Tokyo tour, which has no labels.
        List<HomeProductModel.DataBean> noLabels = Arrays.asList(products.get(3));
        List<String> tokyo = Arrays.asList("东京大阪6日游", "樱花季 温泉", "上海", "6899.00", "起");

        IndexReeferAdapterQuick quick = new IndexReeferAdapterQuick();
        quick.addData(products);
        RecyclerView list = showList(quick);
        assertEquals(Arrays.asList("三亚5日自由行", "椰风海韵 阳光沙滩", "海景房", "含早餐", "深圳", "2999.00", "起"), row(list, 0));
        // Replaces five rows with one product. The check below shows that the remaining row does
        // not keep the labels of the product shown in it before.
        quick.setNewData(new ArrayList<>(noLabels));
        Await.until("refreshed", () -> list.getChildCount() == 1);
        assertEquals(tokyo, row(list, 0));

        IndexReeferAdapter plain = new IndexReeferAdapter(host);
        plain.addAllData(products, true);
        RecyclerView plainList = showList(plain);
        assertEquals(Arrays.asList("三亚5日自由行", "椰风海韵 阳光沙滩", "海景房", "含早餐", "深圳", "2999.00", "起"), row(plainList, 0));
        // The plain adapter's refresh replaces the rows with the one label-free product, and must
        // also show no stale labels.
        plain.setData(noLabels, false);
        Await.until("refreshed", () -> plainList.getChildCount() == 1);
        assertEquals(tokyo, row(plainList, 0));
    }

    @Test
    public void areaSearchResultsShowTheCitiesGiven() {
        // Only the area name is set on each city bean.
        List<AreaSearchModel.DataBean> cities = new ArrayList<>();
        for (String name : new String[]{"厦门", "西安"}) {
            AreaSearchModel.DataBean city = new AreaSearchModel.DataBean();
            city.setAreaName(name);
            cities.add(city);
        }
        AreaSearchResultListAdapter results = new AreaSearchResultListAdapter();
        results.setData(cities);
        RecyclerView list = showList(results);
        // Two cities give two rows, each showing just its own name.
        assertEquals(2, list.getChildCount());
        assertEquals(Arrays.asList("厦门"), row(list, 0));
        assertEquals(Arrays.asList("西安"), row(list, 1));
    }
}
