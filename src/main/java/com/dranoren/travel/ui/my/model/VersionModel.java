/*
 * Holds the getAppVersion payload: state tells whether a newer version exists, isUpdate how the
 * update is offered, url a link string, and explain a list of ExplainBean entries, each carrying
 * one content text.
 */
package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of getAppVersion.
 */
public class VersionModel extends BaseModel<VersionModel.DataBean> {

    public static class DataBean {
        /**
         * "1" means a newer version exists.
         */
        private String state;
        /**
         * 1 offers the update, 2 forces it.
         */
        private int isUpdate;
        private String url;
        /**
         * Null on a fresh DataBean until setExplain gives it a list.
         */
        private List<ExplainBean> explain;

        public String getState() {
            return state;
        }

        /**
         * 0 on a fresh DataBean, which is neither 1 nor 2, so the update is then neither offered
         * nor forced.
         */
        public int getIsUpdate() {
            return isUpdate;
        }

        public String getUrl() {
            return url;
        }

        public List<ExplainBean> getExplain() {
            return explain;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setExplain(List<ExplainBean> explain) {
            this.explain = explain;
        }

        public static class ExplainBean {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
