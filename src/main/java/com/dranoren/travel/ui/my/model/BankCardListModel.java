/*
 * Models the getList answer as a BaseModel whose data is a list of DataBean cards; the setters let
 * the pay dialog's list be built without a server call.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of getList: the bound bank cards. MyNewRecomentActivity also builds one by hand for the
 * pay dialog.
 */
public class BankCardListModel extends BaseModel<List<BankCardListModel.DataBean>> {

    public static class DataBean {
        /**
         * bankLogo and bankPhoto are two separate image fields, and bankName is the name shown for
         * the card.
         */
        private String bankLogo;
        private String bankName;
        /**
         * The card number; WalletActivity sends it as the bankcard parameter to delete the card.
         */
        private String bankNum;
        private String bankPhoto;

        public String getBankLogo() {
            return bankLogo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNum() {
            return bankNum;
        }

        public String getBankPhoto() {
            return bankPhoto;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public void setBankPhoto(String bankPhoto) {
            this.bankPhoto = bankPhoto;
        }
    }
}
