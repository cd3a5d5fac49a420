/*
 * Models the getRecommendDetai answer as a list of income rows, each with an amount, a remark and
 * a creation time.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of getRecommendDetai: the income records of one member.
 */
public class MemberDetailModel extends BaseModel<List<MemberDetailModel.DataBean>> {

    public static class DataBean {
        /**
         * A whole number, shown through DoubleUtils.dealAmount.
         */
        private int amount;
        /**
         * Both strings are kept as the server sends them, not parsed.
         */
        private String cashRemark;
        /**
         * "yyyy-MM-dd..."; the list groups rows by its year and month parts.
         */
        private String createTime;

        public int getAmount() {
            return amount;
        }

        public String getCashRemark() {
            return cashRemark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCashRemark(String cashRemark) {
            this.cashRemark = cashRemark;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
