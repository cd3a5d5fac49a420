/*
 * A list answer of destination categories, used as the left and right columns of the destination
 * picker. Each category holds its destinations plus two client-side flags. The flags are not part
 * of the server's data.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.util.List;

/**
 * Answer of dauqan: the destination categories, each with its destinations.
 */
public class DestinationDataModel extends BaseModel<List<DestinationDataModel.DataBean>> {

    /**
     * A category is a name, its destination list, and the flags that the picker toggles.
     */
    public static class DataBean {
        private String desName;
        /**
         * Arrives from the server. A category that comes without this field has a null list, not
         * an empty one.
         */
        private List<DestinationVoListBean> destinationVoList;
        /**
         * select and need are set on the client only: select marks the chosen category, need
         * makes the content list show the current-city and history rows.
         */
        private boolean select;
        private boolean need;

        public String getDesName() {
            return desName;
        }

        public List<DestinationVoListBean> getDestinationVoList() {
            return destinationVoList;
        }

        public boolean isSelect() {
            return select;
        }

        public boolean isNeed() {
            return need;
        }

        public void setDesName(String desName) {
            this.desName = desName;
        }

        public void setDestinationVoList(List<DestinationVoListBean> destinationVoList) {
            this.destinationVoList = destinationVoList;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setNeed(boolean need) {
            this.need = need;
        }

        /**
         * One destination with a numeric id, a display name and an image for its background.
         */
        public static class DestinationVoListBean {
            /**
             * This is the destination's background image, held as a string, presumably a URL.
             */
            private String desBackGround;
            /**
             * An int, so a destination that arrives without an id reads as 0.
             */
            private int desId;
            private String desName;

            public String getDesBackGround() {
                return desBackGround;
            }

            public int getDesId() {
                return desId;
            }

            public String getDesName() {
                return desName;
            }

            public void setDesBackGround(String desBackGround) {
                this.desBackGround = desBackGround;
            }

            public void setDesId(int desId) {
                this.desId = desId;
            }

            public void setDesName(String desName) {
                this.desName = desName;
            }
        }
    }
}
