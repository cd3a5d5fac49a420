/*
 * Carries the getListPassenger payload as a list of DataBean travellers, each a plain holder of
 * ten fields with getters and setters. DataBean is Parcelable: writeToParcel flattens the fields
 * in a fixed order, and CREATOR rebuilds an object by reading them back in that same order through
 * the Parcel constructor.
 */
package com.dranoren.travel.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of getListPassenger: the user's frequent travellers.
 */
public class PassengerModel extends BaseModel<List<PassengerModel.DataBean>> {

    /**
     * Parcelable, because TravellerActivity hands one to AddTravellerActivity as the extra "data".
     * Codes are strings: sex "1" male, "2" female; cardType "1".."6"; type "1".."5".
     */
    public static class DataBean implements Parcelable {
        /**
         * Server id of the traveller; it is 0 on a DataBean built with the empty constructor until
         * setId is called.
         */
        private int id;
        private String name;
        private String surname;
        private String givenName;
        private String cardType;
        private String cardNum;
        private String sex;
        private String birthday;
        private String type;
        private String phone;

        /**
         * Builds an empty traveller for filling through the setters; every String starts null and
         * id starts at 0.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: id as an int first,
         * then nine strings from name to phone. Parcel values carry no names, so swapping two
         * reads, or adding a field on one side only, puts values into the wrong fields.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            surname = in.readString();
            givenName = in.readString();
            cardType = in.readString();
            cardNum = in.readString();
            sex = in.readString();
            birthday = in.readString();
            type = in.readString();
            phone = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild a DataBean on the receiving side,
         * for example when the "data" extra is read back; newArray only sizes an empty array.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * 0 because the parcel holds only an int and strings, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order in step with the Parcel constructor; writeString also carries null,
            // so an unset field arrives as null again.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(surname);
            dest.writeString(givenName);
            dest.writeString(cardType);
            dest.writeString(cardNum);
            dest.writeString(sex);
            dest.writeString(birthday);
            dest.writeString(type);
            dest.writeString(phone);
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSurname() {
            return surname;
        }

        public String getGivenName() {
            return givenName;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getType() {
            return type;
        }

        public String getPhone() {
            return phone;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public void setGivenName(String givenName) {
            this.givenName = givenName;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
