package com.talvetra.mncertification.network.bean;

/** The answer of createSet: the new face set's id. */
public class CreateSetResultBean extends ResultBean<CreateSetResultBean.DataBean> {

    public static class DataBean extends ResultBean.Data {
        private String setId;

        public String getSetId() {
            return setId;
        }
    }
}
