/*
 * A list answer of search results, each carrying only a car name.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Search results of the "综合" tab.
 */
public class IndexRefferModel extends BaseModel<List<IndexRefferModel.DataBean>> {

    /**
     * Only the name is held, so a row tap has nothing else to work with.
     */
    public static class DataBean {
        private String carName;

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }
    }
}
