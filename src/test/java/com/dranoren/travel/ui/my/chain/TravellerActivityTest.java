/*
 * Checks the traveller list and its add/edit form against the test server. Each test logs in,
 * seeds passengers straight into the store through PassengerApi, and then works the screens. It
 * checks both what the list shows and what the store holds. The list is built through a kept
 * controller, so a test can pause and resume it to make it load again after the form closes. Card
 * type, sex and passenger type are stored as codes and shown as labels, and several asserts pin
 * that mapping from both sides.
 */
package com.dranoren.travel.ui.my.chain;

import static com.dranoren.travel.ui.my.chain.Screens.follow;
import static com.dranoren.travel.ui.my.chain.Screens.open;
import static com.dranoren.travel.ui.my.chain.Screens.pick;
import static com.dranoren.travel.ui.my.chain.Screens.rows;
import static com.dranoren.travel.ui.my.chain.Screens.tap;
import static com.dranoren.travel.ui.my.chain.Screens.text;
import static com.dranoren.travel.ui.my.chain.Screens.texts;
import static com.dranoren.travel.ui.my.chain.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.widget.recyclebander.SwipeItemLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import travelserver.Account;
import travelserver.PassengerApi;
import travelserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class TravellerActivityTest {

    private Account account;
    /**
     * Kept so backTo can pause and resume the same list instance the test holds.
     */
    private ActivityController<TravellerActivity> controller;

    @Before
    public void setUp() {
        account = Session.login("13900000001");
    }

    private TravellerActivity openList() {
        controller = Robolectric.buildActivity(TravellerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TravellerActivity.class)).setup();
        return controller.get();
    }

    /** The list as it stands after the server's answer. */
    private List<String> names(TravellerActivity list, int expected) {
        RecyclerView rows = list.findViewById(R.id.re_data);
        // The list fills after the server answers, so the count is polled and rows() lays the
        // screen out on each try.
        Await.until(expected + " rows", () -> rows(list, rows).size() == expected);
        return texts(list, rows, R.id.name);
    }

    /** Back on the list from the form: it loads again. */
    private void backTo() {
        // Pausing and resuming makes the list load its passengers again, as returning from the
        // form would.
        controller.pause().resume();
    }

    private void seed(String name, String surname, String givenName, String cardType, String cardNum, String sex) {
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("surname", surname);
        fields.put("givenName", givenName);
        fields.put("cardType", cardType);
        fields.put("cardNum", cardNum);
        fields.put("sex", sex);
        // Birthday, passenger type and phone are the same for every seeded passenger.
        fields.put("birthday", "1990-01-01");
        fields.put("type", "1");
        fields.put("phone", "13911112222");
        PassengerApi.add(TravelServer.store(), account, fields);
    }

    private List<PassengerApi.Passenger> stored() {
        // Reads the server store directly, so the asserts see what was saved, whatever the list
        // shows.
        return PassengerApi.passengers(TravelServer.store()).list;
    }

    @Test
    public void addsTravellerThenSeesItInTheList() {
        TravellerActivity list = openList();
        // With no passengers the list view is GONE rather than empty and visible.
        Await.until("empty list loaded", () -> true);
        assertEquals(View.GONE, list.findViewById(R.id.re_data).getVisibility());

        tap(list, R.id.lv_addpass);
        AddTravellerActivity form = follow(list, AddTravellerActivity.class);
        type(form, R.id.et_usersimple_name, "张三");
        type(form, R.id.et_userletter, "ZHANG");
        type(form, R.id.et_username, "SAN");
        tap(form, R.id.rl_card_type);
        pick("身份证");
        type(form, R.id.et_card_no, "110101199005030012");
        tap(form, R.id.rl_select_type);
        pick("男");
        tap(form, R.id.rl_born);
        // The date dialog holds three wheels, year, month and day, in that order.
        List<NumberPicker> wheels = Screens.all(Screens.dialog().getWindow().getDecorView(), NumberPicker.class);
        assertEquals(3, wheels.size());
        // turn() calls each wheel's listener, which is what updates the chosen date.
        Screens.turn(wheels.get(0), 1960);
        Screens.turn(wheels.get(1), 5);
        Screens.turn(wheels.get(2), 3);
        pick("确定");
        // The month and day are zero-padded: wheel values 5 and 3 show as 05 and 03.
        assertEquals("1960-05-03", text(form, R.id.tv_born));
        tap(form, R.id.rl_passenge_type);
        pick("在职");
        type(form, R.id.et_phone, "13911112222");
        tap(form, R.id.tv_custom_toolbar_right);

        Await.until("form closes", form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> saved = stored().get(0).fields;
        assertEquals("张三", saved.get("name"));
        // The picked card type label is saved as code "2" and the picked sex as "1".
        assertEquals("2", saved.get("cardType"));
        assertEquals("1", saved.get("sex"));
        assertEquals("1960-05-03", saved.get("birthday"));
        assertEquals("1", saved.get("type"));

        backTo();
        // A row joins name, surname/given name and the sex label with two spaces; tv_phone holds
        // the card label and number joined with three spaces.
        assertEquals(Arrays.asList("张三  ZHANG/SAN  男"), names(list, 1));
        RecyclerView rows = list.findViewById(R.id.re_data);
        assertEquals("身份证   110101199005030012", text(rows.getChildAt(0), R.id.tv_phone));
    }

    @Test
    public void editsTravellerFromItsRow() {
        // Card code "1" and sex code "2" must come back into the form as their labels.
        seed("李四", "LI", "SI", "1", "E12345678", "2");
        TravellerActivity list = openList();
        names(list, 1);
        RecyclerView rows = list.findViewById(R.id.re_data);
        // The edit icon opens the form filled from this passenger, rather than an empty form.
        tap(rows.getChildAt(0).findViewById(R.id.img_edit));

        AddTravellerActivity form = follow(list, AddTravellerActivity.class);
        assertEquals("李四", text(form, R.id.et_usersimple_name));
        assertEquals("护照", text(form, R.id.tv_card_type));
        assertEquals("女", text(form, R.id.tv_sex));
        assertEquals("在职", text(form, R.id.tv_passent_type));
        type(form, R.id.et_username, "XIAOSI");
        tap(form, R.id.rl_card_type);
        pick("港澳通行证");
        type(form, R.id.et_card_no, "C87654321");
        tap(form, R.id.tv_custom_toolbar_right);

        Await.until("form closes", form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Saving an edit replaces the passenger; the store still holds one entry.
        assertEquals(1, stored().size());
        assertEquals("XIAOSI", stored().get(0).fields.get("givenName"));
        assertEquals("4", stored().get(0).fields.get("cardType"));

        backTo();
        // The whole name list is polled because a reload can first show the old row.
        Await.until("list reloaded", () -> names(list, 1).equals(Arrays.asList("李四  LI/XIAOSI  女")));
        assertEquals("港澳通行证   C87654321", text(rows.getChildAt(0), R.id.tv_phone));
    }

    @Test
    public void filtersTheListByName() {
        seed("王五", "WANG", "WU", "2", "110101198001010011", "1");
        seed("王小明", "WANG", "XIAOMING", "2", "110101200001010013", "1");
        seed("赵六", "ZHAO", "LIU", "2", "110101197001010015", "2");
        TravellerActivity list = openList();
        names(list, 3);

        // Filtering runs as the text changes, with no button: one character keeps rows whose name
        // contains it, and an empty box brings all three back.
        type(list, R.id.et_search, "王");
        assertEquals(Arrays.asList("王五  WANG/WU  男", "王小明  WANG/XIAOMING  男"), names(list, 2));
        type(list, R.id.et_search, "赵");
        assertEquals(Arrays.asList("赵六  ZHAO/LIU  女"), names(list, 1));
        type(list, R.id.et_search, "");
        assertEquals(3, names(list, 3).size());
    }

    @Test
    public void swipesARowOpenAndDeletesIt() {
        seed("孙七", "SUN", "QI", "2", "110101199901010017", "1");
        seed("周八", "ZHOU", "BA", "2", "110101199801010019", "2");
        TravellerActivity list = openList();
        names(list, 2);
        RecyclerView rows = list.findViewById(R.id.re_data);
        SwipeItemLayout first = (SwipeItemLayout) rows.getChildAt(0);

        // A 200 px swipe leaves the row open by exactly the width of its second child, the action
        // area.
        Screens.swipeLeft(rows, first, 200);
        assertEquals(first.getChildAt(1).getWidth(), first.getScrollX());
        // The touch lands 20 px inside the row's right edge, inside the revealed action area,
        // which deletes the passenger.
        Screens.touch(rows, first.getRight() - 20, first.getTop() + first.getHeight() / 2f);

        Await.until("deleted", () -> stored().size() == 1);
        assertEquals("周八", stored().get(0).fields.get("name"));
        assertEquals(Arrays.asList("周八  ZHOU/BA  女"), names(list, 1));
        // The row left after the delete is shown closed.
        assertEquals(0, rows.getChildAt(0).getScrollX());
    }

    @Test
    public void incompleteTravellerGetsTheAppsMessageAndIsMarkedIncomplete() {
        TravellerActivity list = openList();
        // tv_sure opens the same add form as lv_addpass.
        tap(list, R.id.tv_sure);
        AddTravellerActivity form = follow(list, AddTravellerActivity.class);
        tap(form, R.id.tv_custom_toolbar_right);
        // The server's refusal toast comes last; showedToast also finds the app's own earlier
        // message in the toast history.
        Await.until("server refuses", () -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("请完善乘客信息"));
        assertFalse(form.isFinishing());
        assertTrue(stored().isEmpty());

        // A name alone is enough for the server to accept the passenger.
        type(form, R.id.et_usersimple_name, "钱九");
        tap(form, R.id.tv_custom_toolbar_right);
        Await.until("form closes", form::isFinishing);
        assertEquals(1, stored().size());

        backTo();
        // The empty surname and given name leave a lone "/", and the second line shows the
        // incomplete-information text instead of the card.
        assertEquals(Arrays.asList("钱九  /  女"), names(list, 1));
        RecyclerView rows = list.findViewById(R.id.re_data);
        assertEquals("信息不全，点击补充", text(rows.getChildAt(0), R.id.tv_phone));
    }

    @Test
    public void searchingBeforeTheListArrivesThenDeletingAFoundRow() {
        seed("王五", "WANG", "WU", "2", "110101198001010011", "1");
        seed("赵六", "ZHAO", "LIU", "2", "110101197001010015", "2");
        TravellerActivity list;
        // the server answers the list only once the store is free again, so the search comes first
        synchronized (TravelServer.store()) {
            list = openList();
            RecyclerView rows = list.findViewById(R.id.re_data);
            RecyclerView.Adapter<?> shown = rows.getAdapter();
            type(list, R.id.et_search, "王");
            // A new adapter on the list shows that the search has been handled.
            Await.until("search done", () -> rows.getAdapter() != shown);
        }
        // Once the store is released, clearing the box must bring back both passengers.
        type(list, R.id.et_search, "");
        names(list, 2);

        type(list, R.id.et_search, "王");
        assertEquals(Arrays.asList("王五  WANG/WU  男"), names(list, 1));
        RecyclerView rows = list.findViewById(R.id.re_data);
        SwipeItemLayout found = (SwipeItemLayout) rows.getChildAt(0);
        // Deleting a row found by the filter must remove the right passenger from the store.
        Screens.swipeLeft(rows, found, 200);
        Screens.touch(rows, found.getRight() - 20, found.getTop() + found.getHeight() / 2f);
        Await.until("deleted", () -> stored().size() == 1);

        type(list, R.id.et_search, "");
        // With the filter cleared, only the passenger that was not deleted remains.
        assertEquals(Arrays.asList("赵六  ZHAO/LIU  女"), names(list, 1));
    }
}
