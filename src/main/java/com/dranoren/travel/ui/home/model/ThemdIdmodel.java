/*
 * Pairs an int code and a msg string with a list of DataBean entries, each made of ids, text
 * fields and an int price. Every accessor stores or returns the value as is, with no null defaults
 * and no copying, so data stays null until setData is called.
 */
package com.dranoren.travel.ui.home.model;

import java.util.List;

public class ThemdIdmodel {

    /**
     * An int, so an absent code reads as 0; this class attaches no meaning to any particular
     * value.
     */
    private int code;
    private String msg;
    /**
     * Returned by reference with no null guard, unlike the list getters in TravelIndexsModel.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the beans in IndexPackageModel, so as declared its instances cannot
     * go through Java serialization.
     */
    public static class DataBean {
        private String destinationCity;
        private String productCode;
        /**
         * productId and productShape are ints that default to 0. productCode is separate text, and
         * nothing ties it to productId.
         */
        private int productId;
        private String productPhoto;
        private int productShape;
        private String productThemeRemark;
        /**
         * sellPrice is an int, so it holds whole numbers only; a value such as 99.5 cannot be
         * stored here without being rounded or scaled first.
         */
        private int sellPrice;
        private String sellerProductName;

        public String getDestinationCity() {
            return destinationCity;
        }

        public String getProductCode() {
            return productCode;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductPhoto() {
            return productPhoto;
        }

        public int getProductShape() {
            return productShape;
        }

        public String getProductThemeRemark() {
            return productThemeRemark;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public String getSellerProductName() {
            return sellerProductName;
        }

        public void setDestinationCity(String destinationCity) {
            this.destinationCity = destinationCity;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductPhoto(String productPhoto) {
            this.productPhoto = productPhoto;
        }

        public void setProductShape(int productShape) {
            this.productShape = productShape;
        }

        public void setProductThemeRemark(String productThemeRemark) {
            this.productThemeRemark = productThemeRemark;
        }

        public void setSellPrice(int sellPrice) {
            this.sellPrice = sellPrice;
        }

        public void setSellerProductName(String sellerProductName) {
            this.sellerProductName = sellerProductName;
        }
    }
}
