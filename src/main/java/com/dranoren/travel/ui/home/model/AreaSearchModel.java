/*
 * A list of city hits, each with an id and a name.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Hits of the city search, built on the client from the loaded city list.
 */
public class AreaSearchModel extends BaseModel<List<AreaSearchModel.DataBean>> {

    /**
     * Filled through its setters with an area's id and name, so it can stand in the same place as
     * a city from the full list.
     */
    public static class DataBean {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
