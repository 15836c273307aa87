/*
 * Holds the filter options of a card list as two lists of id and name pairs: card types and charge
 * modes. The two item types have the same fields but are separate classes. Both item types have
 * setters, so entries can be built or edited, while the outer beans are read only through getters.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * Filter options of a club's card list: the card types and the charge modes, each an id and a name.
 */
public class StoreCardChooseBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TypeListBean> typeList;
        private List<ChargeModeListBean> chargeModeList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public List<ChargeModeListBean> getChargeModeList() {
            return chargeModeList;
        }

        /**
         * Item of typeList. It has the same shape as ChargeModeListBean but is a distinct type, so
         * the two lists cannot be mixed.
         */
        public static class TypeListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Item of chargeModeList. Unlike the outer fields, its id and name can be set.
         */
        public static class ChargeModeListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
