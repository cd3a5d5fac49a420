/*
 * Launches payment in the yunpay app by packing order fields into JSON and sending that JSON as
 * the data parameter of a custom-scheme URI. Each launch first checks the merchant name and the
 * amount. It then checks that package com.justep.yunpay is installed at a high enough versionCode.
 * Finally it builds the URI and starts an activity only if something resolves it. Every failure
 * ends in a Toast rather than an exception. The overloads that take a ReceiverPaySuc store the
 * orderId on it and escape the sign before delegating.
 */
package com.dranoren.yunpay.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import org.json.JSONObject;

public class YunPayUtils {

    /**
     * 通过scheme调起应用，若没有应用能处理该scheme则提示失败
     *
     * @param context
     * @param scheme  目标应用对应的scheme协议
     */
    public static void goScheme(Context context, String scheme) {
        PackageManager packageManager = context.getPackageManager();
        // The scheme string is parsed as-is; queryIntentActivities with flags 0 lists every
        // activity that can handle the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        List list = packageManager.queryIntentActivities(intent,
                0);
        boolean isValid = !list.isEmpty();
        // With no handler, startActivity would throw ActivityNotFoundException, so this check
        // shows a toast instead.
        if (!isValid) {

            Toast.makeText(context, "操作失败，无效Scheme！", Toast.LENGTH_LONG).show();

        } else {
            context.startActivity(intent);
        }

    }

    /**
     * 判断是否安装目标应用
     *
     * @param context
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Scans all installed packages in order; the first entry whose name matches decides the
        // result.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    // An installed but older build still counts as unavailable and shows an
                    // upgrade message instead of the install message. For example, versionCode
                    // 20180714 fails and 20180715 passes.
                    if (pinfo.get(i).versionCode<20180715){
                        Toast.makeText(context, "请先升级云付通APP至4.2.4版本及以上！", Toast.LENGTH_LONG).show();
                        return  false;
                    }
                    return true;
                }
            }
        }
        // Reached when the list is null or no package name matches.
        Toast.makeText(context, "请先安装云付通APP！", Toast.LENGTH_LONG).show();
        return false;
    }
    /**
     * Integral variant: it runs the same checks and builds the same JSON as toPay, but without the
     * tradeCode field and with the URI_INTENT_INTEGRAL prefix.
     */
    public  static  void  toIntegralPay(Context  context,
                                       String merchantLoginName,
                                       String amount , String orderid,
                                       String tradeTime,String timeoutTime,String orderDesc,
                                       String extData,String sign,
                                       String clientId, String act,
                                       String versionName, String prepayId,
                                        String openId,String encryptType){
        // Checks run in this order: merchant, amount, installation. Only the first failure's toast
        // appears.
        if (!TextUtils.isEmpty(merchantLoginName)){

            if (!TextUtils.isEmpty(amount)){


                // When the app is missing or too old, isAvilible has already shown its own toast,
                // so this branch needs no else.
                if (isAvilible(context,"com.justep.yunpay")){

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(ConstantsOther.AMOUNT, amount);
                        jsonObject.put(ConstantsOther.MERCHANT_LOGIN_NAME, merchantLoginName);
                        jsonObject.put(ConstantsOther.ORDERID, orderid);
                        jsonObject.put(ConstantsOther.CLIENT_ID, clientId);
                        jsonObject.put(ConstantsOther.TRADE_TIME, tradeTime);
                        jsonObject.put(ConstantsOther.TIME_OUT_TIME, timeoutTime);
                        // Only orderDesc and extData are percent-encoded before going into the
                        // JSON. Every other value, sign included, is inserted raw, which is why
                        // callers must escape '+' in sign themselves.
                        jsonObject.put(ConstantsOther.ORDER_DESC, Uri.encode(orderDesc));
                        jsonObject.put(ConstantsOther.EXT_DATA, Uri.encode(extData));
                        jsonObject.put(ConstantsOther.SIGN, sign);
                        jsonObject.put(ConstantsOther.ACT, act);
                        jsonObject.put(ConstantsOther.VERSIONNAME,versionName);
                        jsonObject.put(ConstantsOther.ENCRYPTTYPE, encryptType);
                        jsonObject.put(ConstantsOther.OPENID, openId);
                        jsonObject.put(ConstantsOther.PREPAYID, prepayId);
                        // The caller's own package name is sent along with the order fields.
                        jsonObject.put(ConstantsOther.PACKAGE_NAME, context.getPackageName());
                        String result = jsonObject.toString();
                        // The JSON is appended unencoded after 'data=', as in prefix +
                        // data={"amount":"1.00",...}, so its quotes and braces appear literally in
                        // the URI string.
                        String uri = ConstantsOther.URI_INTENT_INTEGRAL + ConstantsOther.DATA + "=" + result;

                        YunPayUtils.goScheme(context, uri);
                    } catch (Exception e) {
                        Toast.makeText(context, "操作失败！", Toast.LENGTH_LONG).show();
                    }

                }

            }else{
                Toast.makeText(context,"请输入金额", Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(context,"请输入商户",Toast.LENGTH_LONG).show();
        }



    }

    /***
     * @param context
     * @param sign 签名，其中的"+"需由调用方转义为"%2B"
     */
    public  static void toPay(Context context,
                              String merchantLoginName,
                              String amount , String orderid,
                              String tradeTime,String timeoutTime,String orderDesc,
                              String extData,String sign,
                              String clientId, String act,
                              String versionName, String prepayId,
                              String openId,String encryptType,String tradeCode) {

        // Same flow as toIntegralPay, except that tradeCode is added to the JSON and the
        // URI_INTENT prefix is used.
        if (!TextUtils.isEmpty(merchantLoginName)){

            if (!TextUtils.isEmpty(amount)){

                if (isAvilible(context,"com.justep.yunpay")){

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(ConstantsOther.AMOUNT, amount);
                        jsonObject.put(ConstantsOther.MERCHANT_LOGIN_NAME, merchantLoginName);
                        jsonObject.put(ConstantsOther.ORDERID, orderid);
                        jsonObject.put(ConstantsOther.CLIENT_ID, clientId);
                        jsonObject.put(ConstantsOther.TRADE_TIME, tradeTime);
                        jsonObject.put(ConstantsOther.TIME_OUT_TIME, timeoutTime);
                        jsonObject.put(ConstantsOther.ORDER_DESC, Uri.encode(orderDesc));
                        jsonObject.put(ConstantsOther.EXT_DATA, Uri.encode(extData));
                        jsonObject.put(ConstantsOther.SIGN, sign);
                        jsonObject.put(ConstantsOther.ACT, act);
                        jsonObject.put(ConstantsOther.VERSIONNAME,versionName);
                        jsonObject.put(ConstantsOther.ENCRYPTTYPE, encryptType);
                        jsonObject.put(ConstantsOther.OPENID, openId);
                        jsonObject.put(ConstantsOther.PREPAYID, prepayId);
                        jsonObject.put(ConstantsOther.TRADECODE, tradeCode);
                        jsonObject.put(ConstantsOther.PACKAGE_NAME, context.getPackageName());
                        String result = jsonObject.toString();
                        String uri = ConstantsOther.URI_INTENT + ConstantsOther.DATA + "=" + result;

                       YunPayUtils.goScheme(context, uri);
                    } catch (Exception e) {
                        Toast.makeText(context, "操作失败！", Toast.LENGTH_LONG).show();
                    }

                }

            }else{
                Toast.makeText(context,"请输入金额", Toast.LENGTH_LONG).show();
            }
        }else {
                Toast.makeText(context,"请输入商户",Toast.LENGTH_LONG).show();
        }

    }

    public  static  void  toPay(Context  context,
                                String merchantLoginName,
                                String amount , String orderid,
                                String tradeTime,String timeoutTime,String orderDesc,
                                String extData,String sign,
                                String clientId, String act,
                                String versionName, String prepayId,
                                String openId,String encryptType,String tradeCode,ReceiverPaySuc receiverPaySuc) {
        // Stores orderid first, so that a later login-type broadcast for this same order passes
        // the id check in ReceiverPaySuc and relaunches payment.
        receiverPaySuc.setOrderId(orderid);
        // Every '+' in sign is replaced with '%2B' because the JSON goes into the URI unencoded,
        // where a plus could be read as a space when the query is decoded. For example, 'ab+c='
        // becomes 'ab%2Bc='.
        toPay(context,merchantLoginName,amount,orderid,tradeTime,timeoutTime,orderDesc,extData,sign.toString().replace("+","%2B"),clientId,act,versionName,prepayId,openId,encryptType,tradeCode);
    }
    public  static  void  toPayIntegral(Context  context,
                                String merchantLoginName,
                                String amount , String orderid,
                                String tradeTime,String timeoutTime,String orderDesc,
                                String extData,String sign,
                                String clientId, String act,
                                String versionName, String prepayId,
                                        String openId,String encryptType,ReceiverPaySuc receiverPaySuc) {
        // Same as the receiver-taking toPay, but for the integral URI and with no tradeCode.
        receiverPaySuc.setOrderId(orderid);
        toIntegralPay(context,merchantLoginName,amount,orderid,tradeTime,timeoutTime,orderDesc,extData,sign.toString().replace("+","%2B"),clientId,act,versionName,prepayId,openId,encryptType);
    }
}
