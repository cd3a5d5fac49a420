/*
 * T is String, so Gson's first pass leaves data as text. DataBean is the type that text is parsed
 * into, and it holds only the code.
 */
package com.dranoren.travel.model;

import com.dranoren.travel.base.BaseModel;

/**
 * What the YunPay app hands back after authorisation. Its data is a JSON string of its own, which
 * YunAuthorityActivity parses again into DataBean.
 */
public class ThirdLoginModel extends BaseModel<String> {

    public static class DataBean {
        /**
         * The authorisation code sent to authorizeLogin.
         */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
