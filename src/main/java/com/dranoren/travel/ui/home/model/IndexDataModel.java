/*
 * Holds a response payload as a tree of plain mutable beans. IndexDataModel wraps an int code, a
 * String message and one DataBean. DataBean groups three block objects (advVo, publicSite, popup)
 * and six lists of item beans. Every type only stores and returns values through getters and
 * setters, and none validates, copies or computes anything. Callers fill the tree with setters and
 * read it back with getters, and any field never set keeps its Java default: null for objects and
 * lists, 0 for ints.
 */
package com.dranoren.travel.ui.home.model;

import java.util.List;

/**
 * Top-level envelope with only the implicit no-argument constructor, so a fresh instance reads
 * code 0, msg null and data null until the setters run.
 */
public class IndexDataModel {
    /**
     * Kept as a primitive int, so a value that was never set reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so a chain such as getData().getCarVoList() throws
     * NullPointerException on a fresh instance; check getData() first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned DataBean are
     * visible to every other holder of this model.
     */
    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given reference without copying and accepts null, which clears the whole payload
     * in one step.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created on its own without an IndexDataModel instance; it
     * only holds references to the section beans below.
     */
    public static class DataBean {
        private AdvVoBean advVo;
        /**
         * None of the list fields is initialised here, so each stays null until its setter runs;
         * an empty list and null are two different states that readers must both handle.
         */
        private List<CarModelVoListBean> carModelVoList;
        private List<CarVoListBean> carVoList;
        private List<IndexArticleVoListBean> indexArticleVoList;
        /**
         * Typed as PublicSiteBean, whose items use that class's own nested AdVoListBean rather
         * than AdvVoBean.AdVoListBean, so ad item lists cannot be shared with advVo or popup.
         */
        private PublicSiteBean publicSite;
        private List<GroupPurchaseVoListBean> groupPurchaseVoList;
        /**
         * PopupBean items use AdvVoBean.AdVoListBean, the same item type as advVo, so a list taken
         * from one can be handed to the other unchanged.
         */
        private PopupBean popup;
        private List<NoticeListBean> noticeList;
        private List<ProductListBean> productList;


        public AdvVoBean getAdvVo() {
            return advVo;
        }

        public List<CarModelVoListBean> getCarModelVoList() {
            return carModelVoList;
        }

        public List<CarVoListBean> getCarVoList() {
            return carVoList;
        }

        public List<IndexArticleVoListBean> getIndexArticleVoList() {
            return indexArticleVoList;
        }

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public PopupBean getPopup() {
            return popup;
        }

        public void setAdvVo(AdvVoBean advVo) {
            this.advVo = advVo;
        }

        /**
         * Like the other list setters here, it keeps the caller's list object itself, so later
         * adds or removes on that list show through getCarModelVoList.
         */
        public void setCarModelVoList(List<CarModelVoListBean> carModelVoList) {
            this.carModelVoList = carModelVoList;
        }

        public void setCarVoList(List<CarVoListBean> carVoList) {
            this.carVoList = carVoList;
        }

        public void setIndexArticleVoList(List<IndexArticleVoListBean> indexArticleVoList) {
            this.indexArticleVoList = indexArticleVoList;
        }

        public void setNoticeList(List<NoticeListBean> noticeList) {
            this.noticeList = noticeList;
        }

        public void setPopup(PopupBean popup) {
            this.popup = popup;
        }

        /**
         * Reads the field written only by setPublicSiteInfoVo; there is no setter named
         * setPublicSite.
         */
        public PublicSiteBean getPublicSite() {
            return publicSite;
        }

        /**
         * Sole writer of publicSite even though its name does not match the field or the getter;
         * passing null clears the block.
         */
        public void setPublicSiteInfoVo(PublicSiteBean publicSiteInfoVo) {
            this.publicSite = publicSiteInfoVo;
        }

        public List<GroupPurchaseVoListBean> getGroupPurchaseVoList() {
            return groupPurchaseVoList;
        }

        public void setGroupPurchaseVoList(List<GroupPurchaseVoListBean> groupPurchaseVoList) {
            this.groupPurchaseVoList = groupPurchaseVoList;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * Ad block made of four descriptive strings, an int id and a list of ad items; nothing
         * here interprets location, showType or terminal, they are stored as given.
         */
        public static class AdvVoBean {
            private String location;
            private String showType;
            private String terminal;
            private String advName;
            /**
             * Primitive int, so an unset id reads as 0.
             */
            private int advId;

            public int getAdvId() {
                return advId;
            }

            public void setAdvId(int advId) {
                this.advId = advId;
            }

            /**
             * Declared after the accessors above it, which Java permits; it is null until
             * setAdVoList is called.
             */
            private List<AdVoListBean> adVoList;

            public String getLocation() {
                return location;
            }

            public String getShowType() {
                return showType;
            }

            public String getTerminal() {
                return terminal;
            }

            public String getAdvName() {
                return advName;
            }

            public List<AdVoListBean> getAdVoList() {
                return adVoList;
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

            public void setAdvName(String advName) {
                this.advName = advName;
            }

            public void setAdVoList(List<AdVoListBean> adVoList) {
                this.adVoList = adVoList;
            }

            /**
             * Single ad entry holding an id, an image string, a display name and two skip strings;
             * the skip values are opaque here and only passed through.
             */
            public static class AdVoListBean {
                private int adId;
                private String adImg;
                private String skipType;
                private String adName;
                private String skipPosition;

                public int getAdId() {
                    return adId;
                }

                public String getAdImg() {
                    return adImg;
                }

                public String getSkipType() {
                    return skipType;
                }

                public String getAdName() {
                    return adName;
                }

                public String getSkipPosition() {
                    return skipPosition;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
                }

                public void setAdImg(String adImg) {
                    this.adImg = adImg;
                }

                public void setSkipType(String skipType) {
                    this.skipType = skipType;
                }

                public void setAdName(String adName) {
                    this.adName = adName;
                }

                public void setSkipPosition(String skipPosition) {
                    this.skipPosition = skipPosition;
                }
            }
        }

        /**
         * Car model entry whose prices are Strings, so any comparison or arithmetic needs parsing
         * by the caller; nothing checks that minPrice is at or below maxPrice.
         */
        public static class CarModelVoListBean {
            private String mainImg;
            private String carModelName;
            private String firmName;
            private String maxPrice;
            private String minPrice;
            /**
             * Primitive int with no range check, so negative values are stored as given and an
             * unset count reads as 0.
             */
            private int saleCount;
            /**
             * Set through its own setter, so a bean that never receives it keeps the id 0.
             */
            private int carModelId;

            public String getMainImg() {
                return mainImg;
            }

            public String getCarModelName() {
                return carModelName;
            }

            public int getCarModelId() {
                return carModelId;
            }

            public void setCarModelId(int carModelId) {
                this.carModelId = carModelId;
            }

            public String getFirmName() {
                return firmName;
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

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public void setCarModelName(String carModelName) {
                this.carModelName = carModelName;
            }

            public void setFirmName(String firmName) {
                this.firmName = firmName;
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

        /**
         * Car entry whose money fields are all Strings; nothing here derives totalPayment from
         * downPayment and monthPayment, so the three are stored independently and can disagree.
         */
        public static class CarVoListBean {
            private String mainImg;
            private String carName;
            private String detailImg;
            private int carId;
            private String downPayment;  //首付
            private String monthPayment; //月供
            /**
             * No check ties the two counts together, so monthSaleCount may exceed totalSaleCount
             * if the source supplies it that way.
             */
            private int totalSaleCount; //累计销售
            private int monthSaleCount; //本月销售
            private String depositMoney; //购车定金
            private String guidePrice;//指导价
            private String totalPayment;//总价

            public String getMainImg() {
                return mainImg;
            }

            public String getCarName() {
                return carName;
            }

            public int getCarId() {
                return carId;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public void setCarName(String carName) {
                this.carName = carName;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }


            public String getDetailImg() {
                return detailImg;
            }

            public void setDetailImg(String detailImg) {
                this.detailImg = detailImg;
            }

            public String getDownPayment() {
                return downPayment;
            }

            public void setDownPayment(String downPayment) {
                this.downPayment = downPayment;
            }

            public String getMonthPayment() {
                return monthPayment;
            }

            public void setMonthPayment(String monthPayment) {
                this.monthPayment = monthPayment;
            }

            public int getTotalSaleCount() {
                return totalSaleCount;
            }

            public void setTotalSaleCount(int totalSaleCount) {
                this.totalSaleCount = totalSaleCount;
            }

            public int getMonthSaleCount() {
                return monthSaleCount;
            }

            public void setMonthSaleCount(int monthSaleCount) {
                this.monthSaleCount = monthSaleCount;
            }

            public String getDepositMoney() {
                return depositMoney;
            }

            public void setDepositMoney(String depositMoney) {
                this.depositMoney = depositMoney;
            }

            public String getGuidePrice() {
                return guidePrice;
            }

            public void setGuidePrice(String guidePrice) {
                this.guidePrice = guidePrice;
            }

            public String getTotalPayment() {
                return totalPayment;
            }

            public void setTotalPayment(String totalPayment) {
                this.totalPayment = totalPayment;
            }
        }

        /**
         * Article entry whose times are kept as raw Strings with no parsing; the three int fields
         * default to 0 when not set.
         */
        public static class IndexArticleVoListBean {
            private String showTime;
            private String articleTitle;
            private String createTime;
            private String articleImg;
            private int articleId;
            private int clickCount;
            /**
             * Plain int passed through as received; no value set is defined or checked here.
             */
            private int specialAttr;

            public String getShowTime() {
                return showTime;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getArticleImg() {
                return articleImg;
            }

            public int getArticleId() {
                return articleId;
            }

            public int getClickCount() {
                return clickCount;
            }

            public int getSpecialAttr() {
                return specialAttr;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setArticleImg(String articleImg) {
                this.articleImg = articleImg;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setClickCount(int clickCount) {
                this.clickCount = clickCount;
            }

            public void setSpecialAttr(int specialAttr) {
                this.specialAttr = specialAttr;
            }
        }

        /**
         * Carries the same five header fields as AdvVoBean but is a separate class, so converting
         * one into the other means copying field by field.
         */
        public static class PublicSiteBean {
            private String location;
            private String showType;
            private String terminal;
            private String advName;
            private int advId;
            /**
             * Typed with this class's nested AdVoListBean, not AdvVoBean.AdVoListBean, even though
             * both have identical fields.
             */
            private List<AdVoListBean> adVoList;

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getShowType() {
                return showType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public String getTerminal() {
                return terminal;
            }

            public void setTerminal(String terminal) {
                this.terminal = terminal;
            }

            public String getAdvName() {
                return advName;
            }

            public void setAdvName(String advName) {
                this.advName = advName;
            }

            public int getAdvId() {
                return advId;
            }

            public void setAdvId(int advId) {
                this.advId = advId;
            }

            public List<AdVoListBean> getAdVoList() {
                return adVoList;
            }

            public void setAdVoList(List<AdVoListBean> adVoList) {
                this.adVoList = adVoList;
            }

            /**
             * Field-for-field twin of AdvVoBean.AdVoListBean, but a distinct type; assigning a
             * list of one to a setter expecting the other does not compile.
             */
            public static class AdVoListBean {

                private int adId;
                private String adImg;
                private String skipType;
                private String adName;
                private String skipPosition;

                public int getAdId() {
                    return adId;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
                }

                public String getAdImg() {
                    return adImg;
                }

                public void setAdImg(String adImg) {
                    this.adImg = adImg;
                }

                public String getSkipType() {
                    return skipType;
                }

                public void setSkipType(String skipType) {
                    this.skipType = skipType;
                }

                public String getAdName() {
                    return adName;
                }

                public void setAdName(String adName) {
                    this.adName = adName;
                }

                public String getSkipPosition() {
                    return skipPosition;
                }

                public void setSkipPosition(String skipPosition) {
                    this.skipPosition = skipPosition;
                }
            }
        }

        /**
         * Same five header fields as AdvVoBean and PublicSiteBean, with items typed as
         * AdvVoBean.AdVoListBean instead of a nested class of its own.
         */
        public static class PopupBean {
            private String location;
            private String showType;
            private String terminal;
            private String advName;
            private int advId;
            /**
             * Null until setAdVoList runs; the list reference is stored and returned as is.
             */
            private List<AdvVoBean.AdVoListBean> adVoList;

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getShowType() {
                return showType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public String getTerminal() {
                return terminal;
            }

            public void setTerminal(String terminal) {
                this.terminal = terminal;
            }

            public String getAdvName() {
                return advName;
            }

            public void setAdvName(String advName) {
                this.advName = advName;
            }

            public int getAdvId() {
                return advId;
            }

            public void setAdvId(int advId) {
                this.advId = advId;
            }

            public List<AdvVoBean.AdVoListBean> getAdVoList() {
                return adVoList;
            }

            public void setAdVoList(List<AdvVoBean.AdVoListBean> adVoList) {
                this.adVoList = adVoList;
            }
        }

        /**
         * Notice entry with two strings; its accessors come before its fields, which makes no
         * difference in Java.
         */
        public static class NoticeListBean {
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            private String content;
            /**
             * Stored as a raw String, not parsed into a date, so ordering notices by time is left
             * to the caller.
             */
            private String releaseTime;
        }

        /**
         * Group purchase entry; amounts are Strings, while carId, joinNum and groId are ints that
         * default to 0 when not set.
         */
        public static class GroupPurchaseVoListBean {
            /**
             * Has the same int type as CarVoListBean.carId, but nothing here links the two or
             * looks the car up.
             */
            private int carId;
            private String deposit;
            private String groAmount;
            private String remark;
            private String mainImg;
            private String releaseTime;
            private String address;
            private String groName;
            /**
             * overTime and countDown are both plain Strings set separately; nothing recomputes
             * countDown from overTime, so the two can fall out of step.
             */
            private String overTime;
            private String countDown;
            /**
             * Primitive int with no range check; an unset value reads as 0.
             */
            private int joinNum;
            private int groId;

            public int getCarId() {
                return carId;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getGroAmount() {
                return groAmount;
            }

            public String getRemark() {
                return remark;
            }

            public String getMainImg() {
                return mainImg;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getAddress() {
                return address;
            }

            public String getGroName() {
                return groName;
            }

            public String getOverTime() {
                return overTime;
            }

            public String getCountDown() {
                return countDown;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public int getGroId() {
                return groId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public void setGroAmount(String groAmount) {
                this.groAmount = groAmount;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setGroName(String groName) {
                this.groName = groName;
            }

            public void setOverTime(String overTime) {
                this.overTime = overTime;
            }

            public void setCountDown(String countDown) {
                this.countDown = countDown;
            }

            public void setJoinNum(int joinNum) {
                this.joinNum = joinNum;
            }

            public void setGroId(int groId) {
                this.groId = groId;
            }
        }

        /**
         * Product entry; stock and convertibility are ints with no bounds, so zero, negative or
         * any other value is stored as given.
         */
        public static class ProductListBean {
            private int id;
            private String productName;
            private String mainImg;
            private String detailImg;
            private int stock;
            private int convertibility;
            private String remark;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getMainImg() {
                return mainImg;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public String getDetailImg() {
                return detailImg;
            }

            public void setDetailImg(String detailImg) {
                this.detailImg = detailImg;
            }

            public int getStock() {
                return stock;
            }

            /**
             * Accepts any int, including negatives, and keeps it unchanged; no stock arithmetic
             * happens in this bean.
             */
            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getConvertibility() {
                return convertibility;
            }

            /**
             * Plain int pass-through; no meaning is assigned to particular values in this class.
             */
            public void setConvertibility(int convertibility) {
                this.convertibility = convertibility;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
