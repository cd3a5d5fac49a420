/*
 * Starts the in-process TravelServer and queries it through the app's ApiInterface, blocking on
 * the first value of each Observable. Small helpers reduce each answer to product codes or image
 * paths, so the assertions compare plain lists. The tests cover five-per-page product paging,
 * theme filtering, adverts chosen by terminal and location, the structure of the home and search
 * index answers, and category endpoints that reject a catId that is not theirs.
 */
package com.dranoren.travel.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranoren.travel.api.ApiInterface;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.ui.home.model.HomeDataModel;
import com.dranoren.travel.ui.home.model.HomeProductModel;
import com.dranoren.travel.ui.home.model.IndexDataModel;
import com.dranoren.travel.ui.home.model.ThemdIdmodel;
import com.dranoren.travel.ui.home.model.TravelIndexsModel;
import com.dranoren.travel.ui.my.model.Admodel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import travelserver.TravelServer;

/**
 * The server's catalogue answers the home screens rest on, asked through the app's own API.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCatalogueTest {

    /**
     * Created in setUp after the server has started, and shared by every request in one test.
     */
    private ApiInterface api;

    @Before
    public void setUp() {
        TravelServer.start();
        api = InsuranceApiFactory.getmHomeApi();
    }

    /**
     * Takes alternating keys and values: params("terminal", "2", "location", "3") gives
     * {terminal=2, location=3}. With no arguments it gives an empty map. A repeated key keeps its
     * last value, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * A null pageNum sends no pageNum parameter at all. toBlocking().first() waits for the answer,
     * and the codes keep the server's order.
     */
    private List<String> products(String pageNum) {
        List<String> codes = new ArrayList<>();
        Map<String, String> p = pageNum == null ? params() : params("pageNum", pageNum);
        for (HomeProductModel.DataBean product : api.getIndexProductList(p).toBlocking().first().getData()) {
            codes.add(product.getProductCode());
        }
        return codes;
    }

    /**
     * Always sends both themeId and pageNum.
     */
    private List<String> themeProducts(String themeId, String pageNum) {
        List<String> codes = new ArrayList<>();
        for (ThemdIdmodel.DataBean product : api.getListByThemeId(params("themeId", themeId, "pageNum", pageNum)).toBlocking().first().getData()) {
            codes.add(product.getProductCode());
        }
        return codes;
    }

    @Test
    public void productsComeFivePerPage() {
        // Seven products at five a page: page 1 has P1001 to P1005, page 2 has the remaining two,
        // and page 3 is an empty list rather than an error.
        assertEquals(Arrays.asList("P1001", "P1002", "P1003", "P1004", "P1005"), products("1"));
        assertEquals(Arrays.asList("P1006", "P1007"), products("2"));
        assertEquals(Collections.emptyList(), products("3"));
        // A request without pageNum is served as page 1.
        assertEquals(products("1"), products(null));

        // Theme 15 holds three products, so its page 2 is already empty. An unknown theme also
        // gives an empty list, not an error code.
        assertEquals(Arrays.asList("P1005", "P1006", "P1007"), themeProducts("15", "1"));
        assertEquals(Collections.emptyList(), themeProducts("15", "2"));
        assertEquals(Collections.emptyList(), themeProducts("99", "1"));
        // Leaving out themeId is the one case answered as an error: code 0 with a message.
        ThemdIdmodel noTheme = api.getListByThemeId(params("pageNum", "1")).toBlocking().first();
        assertEquals(0, noTheme.getCode());
        assertEquals("请选择主题", noTheme.getMsg());
    }

    /**
     * Collects the image paths of the answer's advert list, in server order.
     */
    private List<String> adverts(Map<String, String> p) {
        List<String> images = new ArrayList<>();
        for (Admodel.DataBean.AdVoListBean ad : api.getInfo(p).toBlocking().first().getData().getAdVoList()) {
            images.add(ad.getAdImg());
        }
        return images;
    }

    @Test
    public void advertsAreChosenByPlaceAndTerminal() {
        // Terminal 2 at location 3 has two adverts and terminal 1 at location 1 has one. Without a
        // location, all seven adverts of terminal 2 come back. An unknown location gives none.
        assertEquals(Arrays.asList("ad/together-best.jpg", "ad/together-town.jpg"), adverts(params("terminal", "2", "location", "3")));
        assertEquals(Collections.singletonList("ad/web-home.jpg"), adverts(params("terminal", "1", "location", "1")));
        assertEquals(7, adverts(params("terminal", "2")).size());
        assertEquals(Collections.emptyList(), adverts(params("terminal", "2", "location", "9")));

        // The home index groups adverts into a two-advert banner and a bus slot. Its first front
        // category, id 1, lists its second-level categories 4 to 7 in order.
        HomeDataModel home = api.appHomeIndex(params("terminal", "2")).toBlocking().first();
        assertEquals(2, home.getData().getBanner().getAdVoList().size());
        assertEquals("ad/bus-weekend.jpg", home.getData().getIndxBus().getAdVoList().get(0).getAdImg());
        HomeDataModel.DataBean.FrontCatListBean tours = home.getData().getFrontCatList().get(0);
        assertEquals(1, tours.getFrontCatId());
        List<Integer> second = new ArrayList<>();
        for (HomeDataModel.DataBean.FrontCatListBean.SecondListBean category : tours.getSecondList()) {
            second.add(category.getFrontCatId());
        }
        assertEquals(Arrays.asList(4, 5, 6, 7), second);

        // The search index's public site slot carries the same bus advert as the home index, and
        // its car model and article lists are not empty.
        IndexDataModel search = api.appIndex(params("terminal", "2")).toBlocking().first();
        assertEquals("ad/bus-weekend.jpg", search.getData().getPublicSite().getAdVoList().get(0).getAdImg());
        assertTrue(search.getData().getCarModelVoList().size() > 0);
        assertTrue(search.getData().getIndexArticleVoList().size() > 0);
    }

    @Test
    public void categoryPageServesOnlyItsOwnCategories() {
        // Category 1's tour page answers with code 1. Its first section uses template 1 and lists
        // hot destinations by sort, and its second section lists lines with theme names.
        TravelIndexsModel tours = api.tourIndex(params("terminal", "2", "catId", "1")).toBlocking().first();
        assertEquals(1, tours.getCode());
        TravelIndexsModel.DataBean hot = tours.getData().get(0);
        assertEquals(1, hot.getTemplateType());
        assertEquals("国内", hot.getSortList().get(0).getSortName());
        assertEquals("丽江", hot.getSortList().get(0).getHotDestinationList().get(1).getDestinationName());
        assertEquals("dest/lijiang.jpg", hot.getSortList().get(0).getHotDestinationList().get(1).getDestinationBackground());
        assertEquals("古镇", tours.getData().get(1).getSortList().get(0).getLineList().get(1).getThemeName());
        // A section without lines carries an empty list, not null, so callers can iterate it
        // directly.
        assertEquals(Collections.emptyList(), hot.getSortList().get(0).getLineList());

        // Each category endpoint puts its own list kind in its own section: scenic spots for the
        // free tour page, and outbound destinations in the third section of the join tour page.
        TravelIndexsModel free = api.freeTourIndex(params("terminal", "2", "catId", "5")).toBlocking().first();
        assertEquals("西冲", free.getData().get(1).getSortList().get(1).getScenicList().get(0).getScenicName());
        TravelIndexsModel join = api.joinTourIndex(params("terminal", "2", "catId", "6")).toBlocking().first();
        assertEquals("曼谷", join.getData().get(2).getSortList().get(0).getExDestinationList().get(1).getDestinationName());

        // Three mismatches get the same answer: a catId sent to a different endpoint, a catId the
        // tour endpoint does not serve, and no catId at all. Each gives code 0, the message and
        // null data.
        for (TravelIndexsModel wrong : Arrays.asList(
                api.heelTourIndex(params("terminal", "2", "catId", "1")).toBlocking().first(),
                api.tourIndex(params("terminal", "2", "catId", "7")).toBlocking().first(),
                api.tourIndex(params("terminal", "2")).toBlocking().first())) {
            assertEquals(0, wrong.getCode());
            assertEquals("分类不存在", wrong.getMsg());
            assertNull(wrong.getData());
        }
    }
}
