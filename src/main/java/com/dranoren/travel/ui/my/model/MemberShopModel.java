/*
 * Models the getMemberList and getDistributorList answers with one shared row type: the member's
 * id, phone and creation time.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of getMemberList and getDistributorList: the recommended members or distributors.
 */
public class MemberShopModel extends BaseModel<List<MemberShopModel.DataBean>> {

    public static class DataBean {
        /**
         * Passed on to MemberDetailActivity as its int extra "accountId".
         */
        private int accountId;
        /**
         * createTime is kept as the server's string and is not parsed into a date.
         */
        private String createTime;
        private String phone;

        public int getAccountId() {
            return accountId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
