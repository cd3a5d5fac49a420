/*
 * Shared keys and values for the exchange with the yunpay app. They cover intent extra names, JSON
 * field names, the broadcast action, the returnType codes that ReceiverPaySuc branches on, and the
 * URI prefixes to which YunPayUtils appends a data parameter.
 */
package com.dranoren.yunpay.util;

public class ConstantsOther {
    public  static  String  ACTION_OTHER = "CodeConstants.paysucorderreceiver.other";
    public  static String RETURN_TYPE ="returnType";
    /**
     * The returnType codes work as follows: 1 carries a pay result, 2 carries order fields used to
     * relaunch payment, and 3 carries an integral pay result. ReceiverPaySuc treats a missing
     * returnType as 1.
     */
    public  static  int RETURN_TYPE_PAY  =1;
    public  static  int RETURN_TYPE_LOGIN = 2;
    public  static  int RETURN_TYPE_INTEGRAL_PAY = 3;
    public  static  String  FROM_LOGINNAME ="fromLoginName";
    public  static  String  AMOUNT = "amount";
    public  static  String  VERSIONNAME = "versionName";
    public static  String PACKAGE_NAME = "packageName";
    /**
     * Both prefixes end in '?', so appending DATA, then '=', then the JSON forms the whole query
     * string.
     */
    public  static  String  URI_INTENT ="yunpay://pay:8888/toMerchantOtherAppNew?";
    public static  String URI_INTENT_INTEGRAL ="yunpay://pay:8888/toIntegralMerchantOtherApp?";
    //序列化所有参数
    public  static  String DATA = "data";
    public  static  String ORDERID = "orderId";
    public static  String CLIENT_ID = "clientId";
    public static   String MERCHANT_LOGIN_NAME = "merchantLoginName";
    public static  String TRADE_TIME = "tradeTime";
    public static  String  TIME_OUT_TIME = "timeoutTime";
    public static  String ORDER_DESC = "orderDesc";
    public static  String EXT_DATA = "extData";
    public static  String SIGN = "sign";
    public  static  String ACT = "act";
    public  static  String RESULT_STATUS = "resultStatus";
    public  static int  RESULT_STATUS_CODE_SUCC  =1000;
    public  static  String ENCRYPTTYPE = "encryptType";
    public  static  String PREPAYID = "prepayId";
    public  static  String OPENID = "openId";
    public static String TRADECODE = "tradeCode";
}
