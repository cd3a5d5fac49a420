/*
 * Dispatches broadcasts from the yunpay app by their returnType extra. Pay and integral pay
 * results are handed unchanged to the PayResultBack callback. A login-type broadcast instead
 * carries a JSON order, which is used to relaunch payment through YunPayUtils. That happens only
 * when the order's orderId equals the one stored through setOrderId. The receiver-taking toPay and
 * toPayIntegral in YunPayUtils store that id before they launch.
 */
package com.dranoren.yunpay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverPaySuc extends PaySucOrderOtherReceiver {
    private Activity activity;
    private PayResultBack payResultBack;

    /**
     * Must be called before the login-type broadcast arrives; while orderId is null or empty,
     * every such broadcast is ignored.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private  String orderId;
    public ReceiverPaySuc(Activity activity, PayResultBack payResultBack) {
        this.activity = activity;
        this.payResultBack = payResultBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 1, which is RETURN_TYPE_PAY, so an intent without returnType
        // is handled as a pay result. Any value other than 1, 2 or 3 is ignored.
        int  returnType = intent.getIntExtra(ConstantsOther.RETURN_TYPE,1);
        // 回传登录信息
        if (returnType ==  ConstantsOther.RETURN_TYPE_LOGIN ){
            String data = intent.getStringExtra(ConstantsOther.DATA);
            try {
                // getString throws JSONException when any of the fifteen keys below is absent. One
                // missing field therefore skips the relaunch entirely and only prints the stack
                // trace.
                JSONObject jsonObject = new JSONObject(data);
                String amount = jsonObject.getString(ConstantsOther.AMOUNT);
                String orderId = jsonObject.getString(ConstantsOther.ORDERID);
                String clientId = jsonObject.getString(ConstantsOther.CLIENT_ID);
                String merchantLoginName =  jsonObject.getString(ConstantsOther.MERCHANT_LOGIN_NAME);
                String tradeTime =   jsonObject.getString(ConstantsOther.TRADE_TIME);
                String timeoutTime = jsonObject.getString(ConstantsOther.TIME_OUT_TIME);
                String orderDesc = jsonObject.getString(ConstantsOther.ORDER_DESC);
                String extData =  jsonObject.getString(ConstantsOther.EXT_DATA);
                String sign =  jsonObject.getString(ConstantsOther.SIGN);
                String act = jsonObject.getString(ConstantsOther.ACT);
                String versionName = jsonObject.getString(ConstantsOther.VERSIONNAME);
                String encryptType = jsonObject.getString(ConstantsOther.ENCRYPTTYPE);
                String prepayId = jsonObject.getString(ConstantsOther.PREPAYID);
                String openId = jsonObject.getString(ConstantsOther.OPENID);
                String tradeCode = jsonObject.getString(ConstantsOther.TRADECODE);

//              拉起云付通APP进行支付

                if (!TextUtils.isEmpty(tradeCode)){
                    // The stored id filters out broadcasts for other orders: with "A1" stored and
                    // "A2" received, nothing happens. The sign is forwarded exactly as received,
                    // without the '+' escaping that the receiver-taking overloads add.
                    if (!TextUtils.isEmpty(this.orderId)&& this.orderId.equals(orderId)){
                        YunPayUtils.toPay(activity,merchantLoginName,amount,orderId,tradeTime,timeoutTime,orderDesc,extData,sign,clientId,act,versionName,prepayId,openId,encryptType,tradeCode);
                    }
                }else{
                    if (!TextUtils.isEmpty(this.orderId)&& this.orderId.equals(orderId)){
                        YunPayUtils.toIntegralPay(activity,merchantLoginName,amount,orderId,tradeTime,timeoutTime,orderDesc,extData,sign,clientId,act,versionName,prepayId,openId,encryptType);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (returnType == ConstantsOther.RETURN_TYPE_PAY){
            String data = intent.getStringExtra(ConstantsOther.DATA);
            Log.e("data",data);
            String orderId =  intent.getStringExtra(ConstantsOther.ORDERID);
            // An absent status yields 0. RESULT_STATUS_CODE_SUCC (1000) marks success; the code is
            // passed on without being interpreted here.
            int resultCode = intent.getIntExtra(ConstantsOther.RESULT_STATUS,0);// 1000 成功
              payResultBack.payResult(data,orderId,resultCode);
        }else  if (returnType == ConstantsOther.RETURN_TYPE_INTEGRAL_PAY){
            // 积分支付
            String data = intent.getStringExtra(ConstantsOther.DATA);
            Log.e("data",data);
            String orderId =  intent.getStringExtra(ConstantsOther.ORDERID);
            int resultCode = intent.getIntExtra(ConstantsOther.RESULT_STATUS,0);// 1000 成功
            // Integral results go through the same callback with the same arguments as pay
            // results, so the implementer cannot tell the two apart.
            payResultBack.payResult(data,orderId,resultCode);
        }
    }

    /**
     * Receives the raw data string, the orderId and the status code from pay and integral pay
     * broadcasts.
     */
    public  interface PayResultBack{
         void  payResult(String data, String orderId, int resultCode);
    }
}
