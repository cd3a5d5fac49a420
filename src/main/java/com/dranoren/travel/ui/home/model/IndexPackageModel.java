/*
 * Holds the data for one home screen as nine independent sections, from adData through sortData.
 * Each section is wrapped in its own nested class that extends BaseRecyclerModel, and most
 * wrappers hold a list of small item beans. A section is filled through its setter and read back
 * through the matching getter. Nothing here computes, validates or defaults a value, so a section
 * left unset reads back as null and an absent int reads as 0. The whole tree implements
 * Serializable, so one instance can be written out and read back as a single object graph.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;
import com.dranoren.travel.base.BaseRecyclerModel;

import java.io.Serializable;
import java.util.List;

/**
 * Passes its own type as BaseModel's type argument. Java serialization walks every non-transient
 * field, so each nested bean below also implements Serializable. If a field holds an object that
 * is not serializable at run time, such as a List implementation that is not, writing the instance
 * throws NotSerializableException.
 */
public class IndexPackageModel extends BaseModel<IndexPackageModel>implements Serializable {
    /**
     * No serialVersionUID is declared here or in any nested class, so Java derives one from each
     * class's shape. Adding, removing or retyping a field makes copies serialized before the
     * change fail to read back with InvalidClassException.
     */
    private AdDataBean adData;
    /**
     * All nine section fields start null and no getter substitutes a default, so a chained read
     * such as getCarData().getCar() has to check both levels for null.
     */
    private CarDataBean carData;
    private CarModelDataBean carModelData;
    private GroupPurchaseDataBean groupPurchaseData;
    private IndexArticleDataBean indexArticleData;
    private NoticeListDataBean noticeListData;
    private ProductListDataBean productListData;
    private PublicSiteDataBean publicSiteData;
    private SortDataBean sortData;

    /**
     * Returns the stored reference itself, not a copy, so a change made through the result is seen
     * by everything else holding this model.
     */
    public AdDataBean getAdData() {
        return adData;
    }

    public CarDataBean getCarData() {
        return carData;
    }

    public CarModelDataBean getCarModelData() {
        return carModelData;
    }

    public GroupPurchaseDataBean getGroupPurchaseData() {
        return groupPurchaseData;
    }

    public IndexArticleDataBean getIndexArticleData() {
        return indexArticleData;
    }

    public NoticeListDataBean getNoticeListData() {
        return noticeListData;
    }

    public ProductListDataBean getProductListData() {
        return productListData;
    }

    public PublicSiteDataBean getPublicSiteData() {
        return publicSiteData;
    }

    public SortDataBean getSortData() {
        return sortData;
    }

    /**
     * Stores the argument as given, null included, without copying, so the caller and this model
     * then share the same section object.
     */
    public void setAdData(AdDataBean adData) {
        this.adData = adData;
    }

    public void setCarData(CarDataBean carData) {
        this.carData = carData;
    }

    public void setCarModelData(CarModelDataBean carModelData) {
        this.carModelData = carModelData;
    }

    public void setGroupPurchaseData(GroupPurchaseDataBean groupPurchaseData) {
        this.groupPurchaseData = groupPurchaseData;
    }

    public void setIndexArticleData(IndexArticleDataBean indexArticleData) {
        this.indexArticleData = indexArticleData;
    }

    public void setNoticeListData(NoticeListDataBean noticeListData) {
        this.noticeListData = noticeListData;
    }

    public void setProductListData(ProductListDataBean productListData) {
        this.productListData = productListData;
    }

    public void setPublicSiteData(PublicSiteDataBean publicSiteData) {
        this.publicSiteData = publicSiteData;
    }

    public void setSortData(SortDataBean sortData) {
        this.sortData = sortData;
    }

    /**
     * Wraps a single AdBean rather than a list, unlike most sections here; the individual items
     * live in that AdBean's adVoList.
     */
    public static class AdDataBean extends BaseRecyclerModel implements Serializable {
        private AdBean ad;

        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        /**
         * Carries one id, four strings and the item list. Its fields match PublicSiteBean one for
         * one, yet the two are separate types that cannot be assigned to each other.
         */
        public static class AdBean implements Serializable {
            /**
             * May be null or empty; the getter hands back this list itself, so adding to or
             * removing from the result changes the bean.
             */
            private List<AdVoListBean> adVoList;
            /**
             * An int, so a missing value reads as 0 and cannot be told apart from a real id of 0.
             */
            private int advId;
            private String advName;
            /**
             * location, showType and terminal are free text; nothing in this class checks them
             * against a fixed set of values.
             */
            private String location;
            private String showType;
            private String terminal;

            public List<AdVoListBean> getAdVoList() {
                return adVoList;
            }

            public int getAdvId() {
                return advId;
            }

            public String getAdvName() {
                return advName;
            }

            public String getLocation() {
                return location;
            }

            public String getShowType() {
                return showType;
            }

            public String getTerminal() {
                return terminal;
            }

            public void setAdVoList(List<AdVoListBean> adVoList) {
                this.adVoList = adVoList;
            }

            public void setAdvId(int advId) {
                this.advId = advId;
            }

            public void setAdvName(String advName) {
                this.advName = advName;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public void setTerminal(String terminal) {
                this.terminal = terminal;
            }

            /**
             * This AdVoListBean is nested in AdBean and is a different class from the identically
             * shaped PublicSiteBean.AdVoListBean. An import has to name the right outer class, and
             * a list of one cannot be passed as a list of the other.
             */
            public static class AdVoListBean implements Serializable {
                private int adId;
                private String adImg;
                private String adName;
                /**
                 * skipPosition and skipType are kept as plain strings with no parsing, so any
                 * value, including null, passes through unchanged.
                 */
                private String skipPosition;
                private String skipType;

                public int getAdId() {
                    return adId;
                }

                public String getAdImg() {
                    return adImg;
                }

                public String getAdName() {
                    return adName;
                }

                public String getSkipPosition() {
                    return skipPosition;
                }

                public String getSkipType() {
                    return skipType;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
                }

                public void setAdImg(String adImg) {
                    this.adImg = adImg;
                }

                public void setAdName(String adName) {
                    this.adName = adName;
                }

                public void setSkipPosition(String skipPosition) {
                    this.skipPosition = skipPosition;
                }

                public void setSkipType(String skipType) {
                    this.skipType = skipType;
                }
            }
        }
    }

    /**
     * Wraps a list of CarBean items; the list stays null until set, and getCar returns it without
     * a null check.
     */
    public static class CarDataBean extends BaseRecyclerModel implements Serializable {
        private List<CarBean> car;

        public List<CarBean> getCar() {
            return car;
        }

        public void setCar(List<CarBean> car) {
            this.car = car;
        }

        /**
         * Money amounts here are Strings while sale counts are ints. Arithmetic on a price needs
         * parsing first, and a count missing from the data reads as 0.
         */
        public static class CarBean implements Serializable {
            private int carId;
            private String carName;
            /**
             * Held as text exactly as set; no rounding, currency or format rule is applied
             * anywhere in this class.
             */
            private String depositMoney;
            private String detailImg;
            private String downPayment;
            private String guidePrice;
            private String mainImg;
            private String monthPayment;
            /**
             * monthSaleCount and totalSaleCount are independent fields, and nothing here keeps the
             * monthly figure at or below the total.
             */
            private int monthSaleCount;
            private String totalPayment;
            private int totalSaleCount;

            public int getCarId() {
                return carId;
            }

            public String getCarName() {
                return carName;
            }

            public String getDepositMoney() {
                return depositMoney;
            }

            public String getDetailImg() {
                return detailImg;
            }

            public String getDownPayment() {
                return downPayment;
            }

            public String getGuidePrice() {
                return guidePrice;
            }

            public String getMainImg() {
                return mainImg;
            }

            public String getMonthPayment() {
                return monthPayment;
            }

            public int getMonthSaleCount() {
                return monthSaleCount;
            }

            public String getTotalPayment() {
                return totalPayment;
            }

            public int getTotalSaleCount() {
                return totalSaleCount;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public void setCarName(String carName) {
                this.carName = carName;
            }

            public void setDepositMoney(String depositMoney) {
                this.depositMoney = depositMoney;
            }

            public void setDetailImg(String detailImg) {
                this.detailImg = detailImg;
            }

            public void setDownPayment(String downPayment) {
                this.downPayment = downPayment;
            }

            public void setGuidePrice(String guidePrice) {
                this.guidePrice = guidePrice;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public void setMonthPayment(String monthPayment) {
                this.monthPayment = monthPayment;
            }

            public void setMonthSaleCount(int monthSaleCount) {
                this.monthSaleCount = monthSaleCount;
            }

            public void setTotalPayment(String totalPayment) {
                this.totalPayment = totalPayment;
            }

            public void setTotalSaleCount(int totalSaleCount) {
                this.totalSaleCount = totalSaleCount;
            }
        }
    }

    /**
     * Wraps a list of CarModelBean and, like the other list sections, does no null or empty
     * handling of its own.
     */
    public static class CarModelDataBean extends BaseRecyclerModel implements Serializable {
        private List<CarModelBean> carModel;

        public List<CarModelBean> getCarModel() {
            return carModel;
        }

        public void setCarModel(List<CarModelBean> carModel) {
            this.carModel = carModel;
        }

        public static class CarModelBean implements Serializable {
            /**
             * carModelId and saleCount are ints that read as 0 when unset, the same as an explicit
             * 0.
             */
            private int carModelId;
            private String carModelName;
            private String firmName;
            private String mainImg;
            /**
             * minPrice and maxPrice are separate Strings with no check that one is not above the
             * other. Compared as text, "10" sorts before "9", so both need parsing before any
             * range test.
             */
            private String maxPrice;
            private String minPrice;
            private int saleCount;

            public int getCarModelId() {
                return carModelId;
            }

            public String getCarModelName() {
                return carModelName;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getMainImg() {
                return mainImg;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public void setCarModelId(int carModelId) {
                this.carModelId = carModelId;
            }

            public void setCarModelName(String carModelName) {
                this.carModelName = carModelName;
            }

            public void setFirmName(String firmName) {
                this.firmName = firmName;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public void setMaxPrice(String maxPrice) {
                this.maxPrice = maxPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }
        }
    }

    /**
     * Wraps a list of GroupPurchaseBean, which at twelve fields is the widest item type in this
     * file.
     */
    public static class GroupPurchaseDataBean extends BaseRecyclerModel implements Serializable {
        private List<GroupPurchaseBean> groupPurchase;

        public List<GroupPurchaseBean> getGroupPurchase() {
            return groupPurchase;
        }

        public void setGroupPurchase(List<GroupPurchaseBean> groupPurchase) {
            this.groupPurchase = groupPurchase;
        }

        public static class GroupPurchaseBean implements Serializable {
            private String address;
            /**
             * An int like CarBean.carId, but nothing in this class links the two or checks that
             * such a car exists.
             */
            private int carId;
            /**
             * countDown, overTime and releaseTime are stored as text and never parsed here. Any
             * format is accepted, and no ordering between release and end is enforced.
             */
            private String countDown;
            private String deposit;
            private String groAmount;
            private int groId;
            private String groName;
            /**
             * An int count: absent data gives 0, and no upper bound or non-negative check is
             * applied.
             */
            private int joinNum;
            private String mainImg;
            private String overTime;
            private String releaseTime;
            private String remark;

            public String getAddress() {
                return address;
            }

            public int getCarId() {
                return carId;
            }

            public String getCountDown() {
                return countDown;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getGroAmount() {
                return groAmount;
            }

            public int getGroId() {
                return groId;
            }

            public String getGroName() {
                return groName;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public String getMainImg() {
                return mainImg;
            }

            public String getOverTime() {
                return overTime;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public void setCountDown(String countDown) {
                this.countDown = countDown;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public void setGroAmount(String groAmount) {
                this.groAmount = groAmount;
            }

            public void setGroId(int groId) {
                this.groId = groId;
            }

            public void setGroName(String groName) {
                this.groName = groName;
            }

            public void setJoinNum(int joinNum) {
                this.joinNum = joinNum;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public void setOverTime(String overTime) {
                this.overTime = overTime;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }

    /**
     * Wraps a list of IndexArticleBean with the same pass-through getter and setter as the other
     * list sections.
     */
    public static class IndexArticleDataBean extends BaseRecyclerModel implements Serializable {
        private List<IndexArticleBean> indexArticle;

        public List<IndexArticleBean> getIndexArticle() {
            return indexArticle;
        }

        public void setIndexArticle(List<IndexArticleBean> indexArticle) {
            this.indexArticle = indexArticle;
        }

        public static class IndexArticleBean implements Serializable {
            private int articleId;
            private String articleImg;
            private String articleTitle;
            private int clickCount;
            /**
             * createTime and showTime are two independent strings; neither is derived from the
             * other or parsed in this class.
             */
            private String createTime;
            private String showTime;
            /**
             * An int whose values this class does not interpret; it reads as 0 when unset.
             */
            private int specialAttr;

            public int getArticleId() {
                return articleId;
            }

            public String getArticleImg() {
                return articleImg;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public int getClickCount() {
                return clickCount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getShowTime() {
                return showTime;
            }

            public int getSpecialAttr() {
                return specialAttr;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setArticleImg(String articleImg) {
                this.articleImg = articleImg;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public void setClickCount(int clickCount) {
                this.clickCount = clickCount;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public void setSpecialAttr(int specialAttr) {
                this.specialAttr = specialAttr;
            }
        }
    }

    /**
     * Wraps a list of NoticeListBean, and each item carries only a content string and a
     * release-time string.
     */
    public static class NoticeListDataBean extends BaseRecyclerModel implements Serializable {
        private List<NoticeListBean> noticeList;

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NoticeListBean> noticeList) {
            this.noticeList = noticeList;
        }

        public static class NoticeListBean implements Serializable {
            private String content;
            private String releaseTime;

            public String getContent() {
                return content;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }
        }
    }

    /**
     * Wraps a list of ProductListBean. Like every section wrapper it extends BaseRecyclerModel,
     * while the items inside it do not.
     */
    public static class ProductListDataBean extends BaseRecyclerModel implements Serializable {
        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public static class ProductListBean implements Serializable {
            /**
             * convertibility is an int rather than a boolean, so any integer can be stored; this
             * class does not restrict it to particular values.
             */
            private int convertibility;
            private String detailImg;
            private int id;
            private String mainImg;
            private String productName;
            private String remark;
            /**
             * stock has no non-negative check, so a negative value passed to setStock is kept as
             * is.
             */
            private int stock;

            public int getConvertibility() {
                return convertibility;
            }

            public String getDetailImg() {
                return detailImg;
            }

            public int getId() {
                return id;
            }

            public String getMainImg() {
                return mainImg;
            }

            public String getProductName() {
                return productName;
            }

            public String getRemark() {
                return remark;
            }

            public int getStock() {
                return stock;
            }

            public void setConvertibility(int convertibility) {
                this.convertibility = convertibility;
            }

            public void setDetailImg(String detailImg) {
                this.detailImg = detailImg;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }

    /**
     * Wraps one PublicSiteBean, the same single-object shape as AdDataBean rather than a list.
     */
    public static class PublicSiteDataBean extends BaseRecyclerModel implements Serializable {
        private PublicSiteBean publicSite;

        public PublicSiteBean getPublicSite() {
            return publicSite;
        }

        public void setPublicSite(PublicSiteBean publicSite) {
            this.publicSite = publicSite;
        }

        /**
         * Has the same six fields as AdBean but is its own class, so converting between the two
         * means copying each field across.
         */
        public static class PublicSiteBean  implements Serializable {
            /**
             * The simple name AdVoListBean here binds to the member class declared inside
             * PublicSiteBean, not to the one inside AdBean, because Java resolves a simple type
             * name to the innermost enclosing declaration first.
             */
            private List<AdVoListBean> adVoList;
            private int advId;
            private String advName;
            private String location;
            private String showType;
            private String terminal;

            public List<AdVoListBean> getAdVoList() {
                return adVoList;
            }

            public int getAdvId() {
                return advId;
            }

            public String getAdvName() {
                return advName;
            }

            public String getLocation() {
                return location;
            }

            public String getShowType() {
                return showType;
            }

            public String getTerminal() {
                return terminal;
            }

            public void setAdVoList(List<AdVoListBean> adVoList) {
                this.adVoList = adVoList;
            }

            public void setAdvId(int advId) {
                this.advId = advId;
            }

            public void setAdvName(String advName) {
                this.advName = advName;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public void setTerminal(String terminal) {
                this.terminal = terminal;
            }

            /**
             * Matches AdBean's item class field for field, but a change to one is not reflected in
             * the other, so both have to be edited to keep them alike.
             */
            public static class AdVoListBean  implements Serializable {
                private int adId;
                private String adImg;
                private String adName;
                private String skipPosition;
                private String skipType;

                public int getAdId() {
                    return adId;
                }

                public String getAdImg() {
                    return adImg;
                }

                public String getAdName() {
                    return adName;
                }

                public String getSkipPosition() {
                    return skipPosition;
                }

                public String getSkipType() {
                    return skipType;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
                }

                public void setAdImg(String adImg) {
                    this.adImg = adImg;
                }

                public void setAdName(String adName) {
                    this.adName = adName;
                }

                public void setSkipPosition(String skipPosition) {
                    this.skipPosition = skipPosition;
                }

                public void setSkipType(String skipType) {
                    this.skipType = skipType;
                }
            }
        }
    }

    /**
     * Its list property is named noticeList, so its accessors are getNoticeList and setNoticeList,
     * the same names NoticeListDataBean uses. Any code that binds by property name sees noticeList
     * in both sections.
     */
    public static class SortDataBean extends BaseRecyclerModel implements Serializable {
        private List<sortBean> noticeList;

        public List<sortBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<sortBean> noticeList) {
            this.noticeList = noticeList;
        }

        /**
         * Despite its lowercase name this is a class. It holds the same two strings as
         * NoticeListBean but is a distinct type, so their lists are not interchangeable.
         */
        public static class sortBean implements Serializable {
            private String content;
            private String releaseTime;

            public String getContent() {
                return content;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }
        }
    }
}
