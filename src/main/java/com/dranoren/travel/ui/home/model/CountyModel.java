/*
 * A list of county names under the shared answer wrapper.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * The counties of a city, shown by the county expander of the city pickers.
 */
public class CountyModel extends BaseModel<List<CountyModel.DataBean>> {

    /**
     * Each row carries only a display name and no id. A picked county is therefore known only by
     * its name.
     */
    public static class DataBean {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
