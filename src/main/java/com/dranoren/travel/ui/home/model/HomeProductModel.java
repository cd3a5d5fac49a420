/*
 * One page of recommended products as a list answer. Each row has the fields a product card shows:
 * code, photo, name, theme line, labels, start city and price.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of getIndexProductList: one page of recommended products.
 */
public class HomeProductModel extends BaseModel<List<HomeProductModel.DataBean>> {

    /**
     * One product card. The strings are shown as received, and the label list and price have the
     * rules noted on them.
     */
    public static class DataBean {
        /**
         * The product's code string, kept as a string and not as a number.
         */
        private String productCode;
        /**
         * The adapters read its size without a null check, so the answer must carry the list.
         */
        private List<String> productLable;
        /**
         * The card image, presumably a URL.
         */
        private String productPhoto;
        /**
         * A short theme line shown with the product name.
         */
        private String productThemeRemark;
        /**
         * A whole number, shown through DoubleUtils.dealAmount.
         */
        private int sellPrice;
        private String sellerProductName;
        /**
         * The departure city name, shown on the card as received.
         */
        private String startCity;

        public String getProductCode() {
            return productCode;
        }

        public List<String> getProductLable() {
            return productLable;
        }

        public String getProductPhoto() {
            return productPhoto;
        }

        public String getProductThemeRemark() {
            return productThemeRemark;
        }

        /**
         * An int, so the price has no fractional part. A missing price reads as 0.
         */
        public int getSellPrice() {
            return sellPrice;
        }

        public String getSellerProductName() {
            return sellerProductName;
        }

        public String getStartCity() {
            return startCity;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductLable(List<String> productLable) {
            this.productLable = productLable;
        }

        public void setProductPhoto(String productPhoto) {
            this.productPhoto = productPhoto;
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

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }
    }
}
