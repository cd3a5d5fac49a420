/*
 * A list answer of hot cities, each with an id and a name.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of appIndexHotArea: the hot cities.
 */
public class HotCityModel extends BaseModel<List<HotCityModel.DataBean>> {

    /**
     * This has the same two fields as AreaSearchModel.DataBean, so hot cities and search hits
     * carry the same data.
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
