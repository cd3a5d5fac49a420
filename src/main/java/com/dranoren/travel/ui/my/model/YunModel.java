/*
 * Holds the authorizeLogin payload: a DataBean with a single openId string, null until set, read
 * and written through its accessors.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

/**
 * Answer of authorizeLogin: the YunPay openId for the authorisation code.
 */
public class YunModel extends BaseModel<YunModel.DataBean> {

    public static class DataBean {
        private String openId;

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }
    }
}
