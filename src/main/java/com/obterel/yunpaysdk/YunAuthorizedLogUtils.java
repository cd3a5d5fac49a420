/*
 * Checks the caller's authorisation fields and confirms that com.justep.yunpay is installed with a
 * versionCode of at least 20180809. It then packs the fields, the SDK version and the caller's
 * package name into a JSON string and opens it as a VIEW intent URI. Every failure is reported to
 * the user with a long Toast, never by exception or return value, so the call itself tells the
 * caller nothing about the outcome.
 */
package com.obterel.yunpaysdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import org.json.JSONObject;

/**
 * 打通授权工具
 */
public class YunAuthorizedLogUtils {
    public static void goScheme(Context context,String schemeurl) {
        PackageManager packageManager = context.getPackageManager();
        Intent appStartIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeurl));
        // An empty result means no activity handles the URI, so a Toast is shown in place of
        // startActivity, which would otherwise throw ActivityNotFoundException.
        List activities = packageManager.queryIntentActivities(appStartIntent, 0);
        boolean isValid = !activities.isEmpty();
        if (!isValid) {
            Toast.makeText(context, "操作失败，无效Scheme！", Toast.LENGTH_LONG).show();
        } else {
            context.startActivity(appStartIntent);
        }
    }

    //判断客户端是否已安装且版本不低于 20180809 4.2.5
    public static boolean  isAvilible(Context context, String packageName){
        // The installed packages are scanned in order, and the first one whose name matches
        // decides the result; no match shows the install Toast.
        PackageManager packageManager = context.getPackageManager();
                List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
                if(pinfo != null){
                    for(int i = 0; i < pinfo.size(); i++){
                        String pn = pinfo.get(i).packageName;
                        if(pn.equals(packageName)){
                            int versionCode = pinfo.get(i).versionCode;
                            // For example, versionCode 20180808 shows the upgrade Toast and
                            // returns false, while 20180809 returns true.
                            if( versionCode < 20180809){
                                Toast.makeText(context, "请先升级云付通APP至4.2.5版本及以上！", Toast.LENGTH_LONG).show();
                                return false;
                            }
                            return true;
                        }
                    }
                }
                Toast.makeText(context, "请先安装云付通APP！", Toast.LENGTH_LONG).show();
                return false;
    }
       //跳转
    public static void toLog(Context context,String clientId,String versionName,String encryptType,String sign,String tradeTime){
        //判断内容是否为空
        if(TextUtils.isEmpty(clientId)){
            // The fields are checked in a fixed order, and the first empty one shows a Toast
            // naming it and returns without launching anything.
            Toast.makeText(context, "请输入ClientId", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(versionName)){
            Toast.makeText(context, "请输入VersionName", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(encryptType)){
            Toast.makeText(context, "请输入EncryptType", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(sign)){
            Toast.makeText(context, "请输入Sign", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(tradeTime)){
            Toast.makeText(context, "请输入TradeTime", Toast.LENGTH_LONG).show();
            return;
        }

        if (isAvilible(context,"com.justep.yunpay")) {
            try {
                //包含+ 需要特殊处理转码
                String newurl = sign.toString().replace("+", "%2B");
                JSONObject json = new JSONObject();
                json.put(ConstantsOther.SDK_VERSION,ConstantsOther.SDK_VERSION_CODE);
                json.put(ConstantsOther.CLIENT_ID, clientId);
                json.put(ConstantsOther.VERSIONNAME,versionName);
                json.put(ConstantsOther.ENCRYPTTYPE,encryptType);
                json.put(ConstantsOther.SIGN,newurl);
                json.put(ConstantsOther.TRADETIME,tradeTime);
                json.put(ConstantsOther.PACKAGE_NAME,context.getPackageName());
                String data = json.toString();
                String schemes = ConstantsOther.URI_INTENT+ConstantsOther.DATA+"="+data;
                Log.e("dev",schemes+"");
                goScheme(context,schemes);
            } catch (Exception e) {
                // Catches a JSONException from put and any exception from goScheme, such as one
                // thrown by startActivity.
                Toast.makeText(context, "操作失败！", Toast.LENGTH_LONG).show();
            }
        }
    }

}
