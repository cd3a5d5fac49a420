/*
 * Holds a payload of order and signing data read from JSON. The class binds BaseModel's type
 * parameter to DataBean, a flat bean of fifteen string fields. They cover the order (id, amount,
 * description, times), the client and merchant identity, and a signature with its encryption type.
 * No field carries @SerializedName, so each one maps to a JSON key spelled exactly like the field.
 * The accessors only store and return references, and nothing is checked or derived here.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

public class YUnPaymModel extends BaseModel<YUnPaymModel.DataBean> {

    /**
     * This bean shares amount, openId, orderDesc, orderId, prepayId, timeoutTime and tradeTime
     * with ShopOederModel.DataBean, but it has neither date nor info. The two are separate types,
     * so moving values between them means copying field by field.
     */
    public static class DataBean {

        private String act;
        /**
         * The amount is a string, so its units and formatting pass through unchanged.
         */
        private String amount;
        private String clientId;
        private String encryptType;
        /**
         * This is an opaque string that the class neither builds nor parses.
         */
        private String extData;
        private String merchantLoginName;
        private String openId;
        private String orderDesc;
        private String orderId;
        private String prepayId;
        /**
         * The signature is stored as received, and nothing in this bean checks it against the
         * other fields or against encryptType.
         */
        private String sign;
        private String timeoutTime;
        private String tradeCode;
        private String tradeTime;
        private String versionName;

        public String getAct() {
            return act;
        }

        public String getAmount() {
            return amount;
        }

        public String getClientId() {
            return clientId;
        }

        public String getEncryptType() {
            return encryptType;
        }

        public String getExtData() {
            return extData;
        }

        public String getMerchantLoginName() {
            return merchantLoginName;
        }

        public String getOpenId() {
            return openId;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimeoutTime() {
            return timeoutTime;
        }

        public String getTradeCode() {
            return tradeCode;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setEncryptType(String encryptType) {
            this.encryptType = encryptType;
        }

        public void setExtData(String extData) {
            this.extData = extData;
        }

        public void setMerchantLoginName(String merchantLoginName) {
            this.merchantLoginName = merchantLoginName;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimeoutTime(String timeoutTime) {
            this.timeoutTime = timeoutTime;
        }

        public void setTradeCode(String tradeCode) {
            this.tradeCode = tradeCode;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
