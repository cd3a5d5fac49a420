/*
 * Models a nested list: each DataBean has a name, an int type and a list of SortListBean entries.
 * Each SortListBean carries two destination lists plus line and scenic lists. BaseModel is given
 * ArrayList<DataBean> as its type argument, not this class itself as IndexPackageModel does. Three
 * of SortListBean's four list getters, and the name getters of LineListBean and ScenicListBean,
 * replace null with an empty value. getHotDestinationList and the other getters return their
 * fields as stored.
 */
package com.dranoren.travel.ui.home.model;

import com.dranoren.travel.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class TravelIndexsModel extends BaseModel<ArrayList<TravelIndexsModel.DataBean>> {

    public static class DataBean {
        private List<SortListBean> sortList;
        private String templateName;
        /**
         * An int that this class does not interpret; it reads as 0 when unset.
         */
        private int templateType;

        public List<SortListBean> getSortList() {
            return sortList;
        }

        public String getTemplateName() {
            return templateName;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setSortList(List<SortListBean> sortList) {
            this.sortList = sortList;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public static class SortListBean {
            /**
             * exDestinationList and hotDestinationList both hold HotDestinationListBean items, so
             * one item class serves both lists.
             */
            private List<HotDestinationListBean> exDestinationList;
            private List<HotDestinationListBean> hotDestinationList;
            private String sortName;
            private List<LineListBean> lineList;
            private List<ScenicListBean> scenicList;

            /**
             * Returns a new empty ArrayList when the field is null, without storing it. For
             * example, with the field null, getExDestinationList().add(x) leaves
             * getExDestinationList().size() at 0, so items have to go in through
             * setExDestinationList.
             */
            public List<HotDestinationListBean> getExDestinationList() {
                if (exDestinationList == null) {
                    return new ArrayList<>();
                }
                return exDestinationList;
            }

            /**
             * Unlike the other three list getters, this one has no null guard and returns null
             * when the list was never set.
             */
            public List<HotDestinationListBean> getHotDestinationList() {
                return hotDestinationList;
            }

            /**
             * Same null-to-empty rule as getExDestinationList: the empty list is not kept, so the
             * field stays null until setLineList is called.
             */
            public List<LineListBean> getLineList() {
                if (lineList == null) {
                    return new ArrayList<>();
                }
                return lineList;
            }

            /**
             * When the field is non-null it is returned as is, so in that case changes made
             * through the result do alter this bean.
             */
            public List<ScenicListBean> getScenicList() {
                if (scenicList == null) {
                    return new ArrayList<>();
                }
                return scenicList;
            }

            public String getSortName() {
                return sortName;
            }

            public void setExDestinationList(List<HotDestinationListBean> exDestinationList) {
                this.exDestinationList = exDestinationList;
            }

            public void setHotDestinationList(List<HotDestinationListBean> hotDestinationList) {
                this.hotDestinationList = hotDestinationList;
            }

            public void setLineList(List<LineListBean> lineList) {
                this.lineList = lineList;
            }

            public void setScenicList(List<ScenicListBean> scenicList) {
                this.scenicList = scenicList;
            }

            public void setSortName(String sortName) {
                this.sortName = sortName;
            }

            public static class HotDestinationListBean {
                private String destinationBackground;
                private int destinationId;
                private String destinationName;

                public String getDestinationBackground() {
                    return destinationBackground;
                }

                public int getDestinationId() {
                    return destinationId;
                }

                public String getDestinationName() {
                    return destinationName;
                }

                public void setDestinationBackground(String destinationBackground) {
                    this.destinationBackground = destinationBackground;
                }

                public void setDestinationId(int destinationId) {
                    this.destinationId = destinationId;
                }

                public void setDestinationName(String destinationName) {
                    this.destinationName = destinationName;
                }
            }

            /**
             * Fields are package-private, so code in this package can read themeName directly and
             * get null where getThemeName would give "".
             */
            public static class LineListBean {
                int themeId;
                String themeName;
                /**
                 * Starts false and changes only through setSelect. The isSelect/setSelect pair
                 * makes the JavaBeans property name select, not isSelect.
                 */
                boolean isSelect = false;

                public int getThemeId() {
                    return themeId;
                }


                /**
                 * Maps null to "" so the result can be shown or compared without a null check; an
                 * explicitly empty name also comes back as "", so the two cases look the same.
                 */
                public String getThemeName() {
                    return themeName == null ? "" : themeName;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setThemeId(int themeId) {
                    this.themeId = themeId;
                }

                public void setThemeName(String themeName) {
                    this.themeName = themeName;
                }
            }

            public static class ScenicListBean {
                int scenicId;
                String scenicName;

                public int getScenicId() {
                    return scenicId;
                }

                /**
                 * Same null-to-"" rule as getThemeName, while scenicId has no such guard and reads
                 * 0 when unset.
                 */
                public String getScenicName() {
                    return scenicName == null ? "" : scenicName;
                }

                public void setScenicId(int scenicId) {
                    this.scenicId = scenicId;
                }

                public void setScenicName(String scenicName) {
                    this.scenicName = scenicName;
                }
            }
        }
    }
}
