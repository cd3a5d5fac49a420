/*
 * Holds one order record read from JSON. The class binds BaseModel's type parameter to the nested
 * DataBean, so that bean is the payload type. Every field is kept as a string, amount and the time
 * values included, so callers must do any parsing of numbers or dates.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class ShopOederModel extends BaseModel<ShopOederModel.DataBean> {

    public static class DataBean {

        /**
         * This is a string, so no number parsing or rounding happens when it is deserialized, and
         * callers must convert it themselves.
         */
        private String amount;
        /**
         * Gson reads and writes this field under the JSON key "date". Renaming the Java field
         * leaves that key unchanged, but editing the annotation changes it.
         */
        @SerializedName("date")
        private String dateX;
        private String info;
        private String openId;
        private String orderDesc;
        private String orderId;
        private String prepayId;
        /**
         * Both time fields are kept exactly as received, in whatever format the payload uses.
         */
        private String timeoutTime;
        private String tradeTime;


        public String getAmount() {
            return amount;
        }

        public String getDateX() {
            return dateX;
        }

        public String getInfo() {
            return info;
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

        public String getTimeoutTime() {
            return timeoutTime;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDateX(String dateX) {
            this.dateX = dateX;
        }

        public void setInfo(String info) {
            this.info = info;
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

        public void setTimeoutTime(String timeoutTime) {
            this.timeoutTime = timeoutTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }
    }
}
