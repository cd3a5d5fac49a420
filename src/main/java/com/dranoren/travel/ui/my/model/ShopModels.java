/*
 * Holds the info payload: counts of distributors and members, a recommend code and an effective
 * date, all plain fields set and read through accessors with no checks.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

/**
 * Answer of info: the distributor's recommendation summary.
 */
public class ShopModels extends BaseModel<ShopModels.DataBean> {

    public static class DataBean {
        /**
         * Both counts start at 0 on a new DataBean, so a count that is never set reads as zero.
         */
        private int distributorCount;
        private int memberCount;
        private String recommendCode;
        /**
         * Kept as the text the answer gives; nothing here parses it as a date.
         */
        private String effectiveDate;

        public int getDistributorCount() {
            return distributorCount;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setDistributorCount(int distributorCount) {
            this.distributorCount = distributorCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public void setRecommendCode(String recommendCode) {
            this.recommendCode = recommendCode;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }
    }
}
