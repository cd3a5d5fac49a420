/*
 * A single data object with what an OSS upload needs: an access key id, a secret and a session
 * token, plus the bucket and the endpoint.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

/**
 * Answer of getKey: the STS credentials and target of an OSS upload. domain is the OSS endpoint.
 */
public class OssModel extends BaseModel<OssModel.DataBean> {

    /**
     * The three credential strings must be used together. The token belongs to the id and secret
     * returned in the same answer.
     */
    public static class DataBean {
        private String accessKeyId;
        /**
         * The secret part of the temporary credentials, held here as a plain string.
         */
        private String accessKeySecret;
        private String bucket;
        private String domain;
        /**
         * The STS session token that goes with the key id and secret above.
         */
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getBucket() {
            return bucket;
        }

        public String getDomain() {
            return domain;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
