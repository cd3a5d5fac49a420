/*
 * Gathers app-wide constants as static members: preference key names, share and service text, web
 * page addresses built from shared URL prefixes, request codes and screen-state numbers, grouped
 * into nested holder classes and read as Constants.X or Constants.Api.X without an instance.
 */
package com.dranoren.travel.base;

import com.dranoren.travel.manager.ActivityManager;

public class Constants {
    /**
     * Unlike most fields here, SP_NAME is not final, so code can reassign it at run time.
     */
    public static String SP_NAME = "niubai";
    public static final String FIRST_OPEN = "FIRST_OPEN";//程序第一次启动标志
    public static final int UPDATENUM = 300;
    public final static String rememberPsw = "rememberpsw";
    public final static String setInfo = "setinfo";
    public final static String account = "account";
    public final static String psw = "psw";
    public final static String cityId = "cityId";
    public final static String cityName = "cityName";
    public final static String searchId = "searchId";
    public final static String searchName = "searchName";
    //分享标题
    public final static String shareDes = "品质旅游，就上悦行";
    public final static String SHAREIMG = "https://oss.example/logo.png";
    public final static String lng = "lng";
    public final static String lat = "lat";
    //客服电话
    public final static String servicePhone = "000-00000000";
    public final static String levelup = Api.H5PRE + "distributor ";
    public final static String recommentregist = "http://203.0.113.10:8001/cpxl/#/register?recommendId=00000000000";
    public final static String askService = "https://im.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID";
    /**
     * Each page address is the shared Api.H5PRE prefix plus a route name, so aboutUs yields that
     * prefix followed by aboutUs, and changing H5PRE moves every address built from it.
     */
    public final static String aboutUs = Api.H5PRE + "aboutUs";
    public final static String businessLicence = Api.H5PRE + "businessLicence";
    public final static String privacyPolicy = Api.H5PRE + "privacyPolicy";
    //用户注册协议
    public static final String registerProtocal = Api.BaseH5Pre + "appAgreement";
    //产品详情
    public static final String productDetail = Api.H5PRE + "lineDetails?productCode=";//后接 id
    /**
     * Computed from ActivityManager.packageName at class initialization, so it is a different
     * string from Receiver.INTENT_ACTION_EXIT_APP; sender and receiver must use the same one.
     */
    public static final String INTENT_ACTION_EXIT_APP = ActivityManager.packageName + ".intent.action.exitapp";
    public static final String CYPTO_KEY = "12345678";

    public static class Images {
        /**
         * Three distinct request codes, 110 to 112, let a result handler tell image picking,
         * camera capture and cropping apart.
         */
        public static final int IMAGE_REQUEST_CODE = 110;
        public static final int CAMERA_REQUEST_CODE = 111;
        public static final int CROP_REQUEST_CODE = 112;
    }

    public static class Receiver {
        public static final String INTENT_ACTION_NET_ERROR = "com.dranoren.travel.net_error";

        public static final String INTENT_ACTION_EXIT_APP = "com.dranoren.travel.exit_app";
    }


    public static class SharePreference {
        public static final String DEVICE_WIDTH = "device_width";
        public static final String DEVICE_HEIGHT = "device_height";
    }

    public static class Api {
        public static final String BASE_URL1 = "http://app.travel.example";
        public static final String BASE_URL2 = "http://app.test.ops.example";
        public static final String H5PRE = "http://mweb.travel.example/cpxl/#/";

        public static final String BASE_URL3 = "http://192.168.1.55:8889";
        public static String BaseH5Pre = "http://mweb.h5.example/#/";
        public static String ossPicPre = "https://oss.example/";
    }

    public static class IndexIdsValue {
        public static final int travelId = 1;
        public static final int togetherId = 4;
        public static final int freeId = 5;
        public static final int destinationId = 6;
        public static final int perimeterId = 7;
    }

    public static class RequestValue {
        public static final int CANCEL_WAIT_DIALOG = 1001;

        public static final int USER_TOKEN_INVALID = 6263;
    }


    /**
     * Screen states numbered 0 to 4, running from unknown through loading, error and empty to
     * success.
     */
    public static class ResponseStatus {

        public static final int STATE_UNKNOWN = 0;

        public static final int STATE_LOADING = 1;

        public static final int STATE_ERROR = 2;

        public static final int STATE_EMPTY = 3;

        public static final int STATE_SUCCESS = 4;

    }

    public static class ImageResource {
        public static final String OSSHEAD = "http://oss.example/";
        public static final String STYLE_IMG_URL = "http://files.example/yffs/upload/style/";
        public static final String GOODS_IMG_URL = "http://files.example/yffs/upload/product/";
    }
}
