/*
 * Gson fills these beans from the answer by field name, so renaming a field breaks the mapping
 * unless the JSON key changes too. Gson sets the private fields directly, without calling the
 * setters.
 */
package com.dranoren.travel.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of getDrawDetail: style rows, each with a banner and up to three products.
 */
public class HomeDrawDetailModel extends BaseModel<List<HomeDrawDetailModel.DataBean>> {

    /**
     * One style row. Any object field whose key is missing from the answer stays null.
     */
    public static class DataBean {
        private String amount;
        private String englishName;
        private String name;
        private String path;
        /**
         * HomeDrawHolder reads its size without a null check, so the answer must carry the list.
         */
        private List<ProductListBean> productList;
        /**
         * Stays 0 when the key is missing, because Gson leaves an absent primitive at its default.
         */
        private int styleId;

        public String getAmount() {
            return amount;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public int getStyleId() {
            return styleId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }

        /**
         * One product in a style row, read by the same field-name rule as its row.
         */
        public static class ProductListBean {
            private String logo;
            private String price;
            /**
             * Stays 0 when the answer has no productId.
             */
            private int productId;
            private String productName;

            public String getLogo() {
                return logo;
            }

            public String getPrice() {
                return price;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
        }
    }
}
