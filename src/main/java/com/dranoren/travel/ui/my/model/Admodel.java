/*
 * Wraps the getInfo answer as a BaseModel whose data holds the list of ads; each ad carries only
 * its image.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of getInfo: the ads of one location.
 */
public class Admodel extends BaseModel<Admodel.DataBean> {

    /**
     * The data is an object, not a list: the ads sit one level deeper, under adVoList.
     */
    public static class DataBean {
        private List<AdVoListBean> adVoList;

        public List<AdVoListBean> getAdVoList() {
            return adVoList;
        }

        public void setAdVoList(List<AdVoListBean> adVoList) {
            this.adVoList = adVoList;
        }

        public static class AdVoListBean {
            private String adImg;

            public String getAdImg() {
                return adImg;
            }

            public void setAdImg(String adImg) {
                this.adImg = adImg;
            }
        }
    }
}
