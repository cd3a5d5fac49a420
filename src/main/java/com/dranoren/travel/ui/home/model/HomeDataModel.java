/*
 * Holds the home screen's answer as one data object with three parts: the banner ads, a second ad
 * block, and a two-level category tree. Both ad blocks share the AdVoListBean shape of an image
 * and a jump type. A top category holds its sub-categories in secondList, and the sub-categories
 * share its id and name fields. There is no third level of nesting.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of appHomeIndex (api/index/appIndex, also read as IndexDataModel): the home banner, the
 * ad under the categories and the category entries.
 */
public class HomeDataModel extends BaseModel<HomeDataModel.DataBean> {

    /**
     * Each part is optional in the answer and stays null when it is missing.
     */
    public static class DataBean {
        /**
         * The banner wraps its ads in its own object, so a reader must check both the banner and
         * its adVoList.
         */
        private BannerBean banner;
        /**
         * The ad block shown under the categories, in the same shape as the banner.
         */
        private IndxBusBean indxBus;
        /**
         * Top-level categories in the order the server sends them.
         */
        private List<FrontCatListBean> frontCatList;

        public BannerBean getBanner() {
            return banner;
        }

        public IndxBusBean getIndxBus() {
            return indxBus;
        }

        public List<FrontCatListBean> getFrontCatList() {
            return frontCatList;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public void setIndxBus(IndxBusBean indxBus) {
            this.indxBus = indxBus;
        }

        public void setFrontCatList(List<FrontCatListBean> frontCatList) {
            this.frontCatList = frontCatList;
        }

        /**
         * The home banner, as a list of ads.
         */
        public static class BannerBean {
            private List<AdVoListBean> adVoList;

            public List<AdVoListBean> getAdVoList() {
                return adVoList;
            }

            public void setAdVoList(List<AdVoListBean> adVoList) {
                this.adVoList = adVoList;
            }

            /**
             * One ad: an image and a skipType that chooses what happens on tap.
             */
            public static class AdVoListBean {
                private String adImg;
                /**
                 * A string, so callers compare it as text and not as a number.
                 */
                private String skipType;

                public String getAdImg() {
                    return adImg;
                }

                public String getSkipType() {
                    return skipType;
                }

                public void setAdImg(String adImg) {
                    this.adImg = adImg;
                }

                public void setSkipType(String skipType) {
                    this.skipType = skipType;
                }
            }
        }

        /**
         * Its ads have the same two fields as the banner's, so it reuses AdVoListBean.
         */
        public static class IndxBusBean {
            /**
             * The type is named BannerBean.AdVoListBean, so code that handles banner ads can take
             * these ads unchanged.
             */
            private List<BannerBean.AdVoListBean> adVoList;

            public List<BannerBean.AdVoListBean> getAdVoList() {
                return adVoList;
            }

            public void setAdVoList(List<BannerBean.AdVoListBean> adVoList) {
                this.adVoList = adVoList;
            }
        }

        /**
         * A top category with an id, a name and its sub-categories.
         */
        public static class FrontCatListBean {
            /**
             * An int, because IndexFragment stores it as a view tag and reads it back as Integer.
             */
            private int frontCatId;
            private String frontCatName;
            /**
             * Sub-categories of this category. This field is null when the answer leaves it out.
             */
            private List<SecondListBean> secondList;

            public int getFrontCatId() {
                return frontCatId;
            }

            public String getFrontCatName() {
                return frontCatName;
            }

            public List<SecondListBean> getSecondList() {
                return secondList;
            }

            public void setFrontCatId(int frontCatId) {
                this.frontCatId = frontCatId;
            }

            public void setFrontCatName(String frontCatName) {
                this.frontCatName = frontCatName;
            }

            public void setSecondList(List<SecondListBean> secondList) {
                this.secondList = secondList;
            }

            /**
             * A sub-category with only an id and a name. It has no list of its own, so the tree
             * stops at two levels.
             */
            public static class SecondListBean {
                /**
                 * An int, like the parent's id, so both levels can be handled as Integer ids.
                 */
                private int frontCatId;
                private String frontCatName;

                public int getFrontCatId() {
                    return frontCatId;
                }

                public String getFrontCatName() {
                    return frontCatName;
                }

                public void setFrontCatId(int frontCatId) {
                    this.frontCatId = frontCatId;
                }

                public void setFrontCatName(String frontCatName) {
                    this.frontCatName = frontCatName;
                }
            }
        }
    }
}
