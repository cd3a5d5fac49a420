/*
 * A server answer whose single data object carries the five fields needed to start an authorized
 * login.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

/**
 * Answer of gerYunPayAuthorize: the five values handed to YunAuthorizedLogUtils.toLog.
 */
public class AuthorizeLoginModel extends BaseModel<AuthorizeLoginModel.DataBean> {

    /**
     * All five fields are plain strings, passed on as they arrive. None of them is parsed or
     * checked here.
     */
    public static class DataBean {
        private String clientId;
        private String encryptType;
        /**
         * sign is received as-is from the server. This class does not compute or verify it.
         */
        private String sign;
        private String tradeTime;
        private String versionName;

        public String getClientId() {
            return clientId;
        }

        public String getEncryptType() {
            return encryptType;
        }

        public String getSign() {
            return sign;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setEncryptType(String encryptType) {
            this.encryptType = encryptType;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
