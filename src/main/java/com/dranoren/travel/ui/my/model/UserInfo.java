/*
 * Holds the getAccountInfo payload as a DataBean of nine profile fields. Because DataBean extends
 * LitePal's DataSupport, the object that arrives in the answer can also be saved as the local user
 * row and read back later. Each field is therefore a column, so adding or renaming a field also
 * changes that table.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

import org.litepal.crud.DataSupport;

/**
 * Answer of getAccountInfo: the logged-in user's profile.
 */
public class UserInfo extends BaseModel<UserInfo.DataBean> {

    /**
     * Also the LitePal table of the local user: callers keep at most one row, replaced after each
     * getAccountInfo. Each field is a column, so fields stay simple types.
     */
    public static class DataBean extends DataSupport {
        /**
         * Kept as the answer's text; nothing here parses it as a date.
         */
        private String birthday;
        private String gesturesPassword;
        /**
         * Stored as given; nothing here loads or checks it.
         */
        private String headPic;
        /**
         * 1 means the gesture password is on; anything else means off.
         */
        private int isOpenGestures;
        private String nickName;
        /**
         * Null or empty when no pay password is set.
         */
        private String payPassword;
        private String phone;
        /**
         * 2 is a distributor; any other value an ordinary member.
         */
        private int type;
        /**
         * The bound YunPay account; null when none is bound.
         */
        private String yunPay;

        public String getBirthday() {
            return birthday;
        }

        public String getGesturesPassword() {
            return gesturesPassword;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getIsOpenGestures() {
            return isOpenGestures;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }

        public String getYunPay() {
            return yunPay;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGesturesPassword(String gesturesPassword) {
            this.gesturesPassword = gesturesPassword;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        /**
         * Any value other than 1, including the 0 of a fresh DataBean, reads as off.
         */
        public void setIsOpenGestures(int isOpenGestures) {
            this.isOpenGestures = isOpenGestures;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * A fresh DataBean has type 0, which counts as an ordinary member until the answer sets 2.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setYunPay(String yunPay) {
            this.yunPay = yunPay;
        }
    }
}
