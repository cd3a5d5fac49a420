package com.dranoren.yunpay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Handing an order to the YunPay app: the order's values reach it as they were given, read back
 * from the scheme's data parameter the way an app reads a query parameter.
 */
@RunWith(RobolectricTestRunner.class)
public class YunPayUtilsTest {

    private static final String YUNPAY = "com.justep.yunpay";
    private static final String DESC = "机票&酒店 #2 满100%减";
    private static final String EXT = "orderNum=A1&type=2";
    private static final String SIGN = "ab+cd/ef==";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo yunpay = new PackageInfo();
        yunpay.packageName = YUNPAY;
        yunpay.versionCode = 20180715;
        packages.installPackage(yunpay);
        ComponentName handler = new ComponentName(YUNPAY, YUNPAY + ".PayActivity");
        packages.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("yunpay");
        packages.addIntentFilterForActivity(handler, filter);
    }

    /** The data the YunPay app reads from the intent the last hand-over started. */
    private JSONObject handedOver() throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("YunPay not started", intent);
        return new JSONObject(intent.getData().getQueryParameter(ConstantsOther.DATA));
    }

    @Test
    public void orderValuesAndSignReachYunPayAsGiven() throws Exception {
        ReceiverPaySuc receiver = new ReceiverPaySuc(activity, null);
        YunPayUtils.toPay(activity, "merchant", "99.00", "A1", "20260101120000", "20260101123000", DESC, EXT,
                SIGN, "client", "pay", "2", "PP1", "yp1", "MD5", "UPGRADE", receiver);
        JSONObject pay = handedOver();
        assertEquals(DESC, pay.getString(ConstantsOther.ORDER_DESC));
        assertEquals(EXT, pay.getString(ConstantsOther.EXT_DATA));
        assertEquals(SIGN, pay.getString(ConstantsOther.SIGN));

        YunPayUtils.toPayIntegral(activity, "merchant", "99.00", "A2", "20260101120000", "20260101123000", DESC,
                EXT, SIGN, "client", "pay", "2", "PP2", "yp1", "MD5", receiver);
        JSONObject integral = handedOver();
        assertEquals("A2", integral.getString(ConstantsOther.ORDERID));
        assertEquals(DESC, integral.getString(ConstantsOther.ORDER_DESC));
        assertEquals(EXT, integral.getString(ConstantsOther.EXT_DATA));
        assertEquals(SIGN, integral.getString(ConstantsOther.SIGN));
    }
}
