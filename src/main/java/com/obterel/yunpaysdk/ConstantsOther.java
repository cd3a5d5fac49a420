/*
 * Holds the JSON field names, broadcast action suffix, result code and URI prefix used to build
 * and read the authorisation request. All fields are public static and non-final, so any code can
 * reassign them at runtime.
 */
package com.obterel.yunpaysdk;

/**
 * Description:其他应用唤起本应用，打通相关.
 */

public class ConstantsOther {

    public static String PACKAGE_NAME_ACTION = "package_name_action";


    /**
     * Sent under the sdk_version_code field of the request JSON built in toLog.
     */
    public static int SDK_VERSION_CODE = 2; // 版本号
    public static String CLIENT_ID = "clientId";
    public static String VERSIONNAME = "versionName";
    public static String ENCRYPTTYPE = "encryptType";
    /**
     * Holds the same string as CLIENT_ID.
     */
    public static String CLIENTID = "clientId";
    public static String OPENID = "openId";
    public static String TRADETIME = "tradeTime";
    public static String SIGN = "sign";
    public static String SDK_VERSION = "sdk_version_code";
    public static String PACKAGE_NAME = "packageName";



    /**
     * 广播标识
     */
    public static String ACTION_OTHER = "CodeConstants.yunauthorizedlog.other";

    /**
     * 结果状态:resultStatus
     */
    public static String RESULT_STATUS = "resultStatus";

    /**
     * -  1001: 成功
     */
    public static int RESULT_STATUS_CODE_SUCC = 1001;


    /**
     * 数据标识：
     */
    public static String DATA = "data";

    /**
     * 服务intent的协议
     */
    public static String URI_INTENT = "yunpay://thirdApp:8888/toAppAuthenticationNew?";


}
