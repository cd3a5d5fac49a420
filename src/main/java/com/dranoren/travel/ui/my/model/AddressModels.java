/*
 * Holds the province, city and district tree parsed from the region JSON. Each level keeps a list
 * of its children, and a district has only a full name, with no code and no children.
 */
package com.dranoren.travel.ui.my.model;

import java.util.List;

/**
 * The region tree of assets/citys.json: provinces, their cities, and the cities' districts.
 */
public class AddressModels {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A province. */
    public static class DataBean {
        private String code;
        private String fullName;
        /**
         * children is walked from province to city to district; it is null if the JSON leaves it
         * out for that entry.
         */
        private List<CityBean> children;

        public String getCode() {
            return code;
        }

        public String getFullName() {
            return fullName;
        }

        public List<CityBean> getChildren() {
            return children;
        }
    }

    /** A city of a province. */
    public static class CityBean {
        private String code;
        private String fullName;
        private List<DistrictBean> children;

        public String getCode() {
            return code;
        }

        public String getFullName() {
            return fullName;
        }

        public List<DistrictBean> getChildren() {
            return children;
        }
    }

    /** A district of a city. */
    public static class DistrictBean {
        private String fullName;

        public String getFullName() {
            return fullName;
        }
    }
}
