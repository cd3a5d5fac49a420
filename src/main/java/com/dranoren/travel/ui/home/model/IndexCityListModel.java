/*
 * A list answer of cities. Each row carries an id, a name, a first letter and a pinyin spelling,
 * which the client uses to group and sort the list.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of appIndexArea: the city list, grouped on the client by first letter. It is kept in
 * ACache, so it and DataBean are Serializable.
 */
public class IndexCityListModel extends BaseModel<List<IndexCityListModel.DataBean>> implements Serializable {

    /**
     * Must stay Serializable along with its fields, or writing the cached model out fails.
     */
    public static class DataBean implements Serializable {
        private String areaId;
        private String areaName;
        /**
         * The grouping key. Rows that share a letter fall into one section.
         */
        private String firstLetter;
        /**
         * The pinyin spelling of the city name.
         */
        private String pinyin;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
