package com.talvetra.mncertification.network.bean;

/** The answer of register: the new person's id. */
public class RegisterResultBean extends ResultBean<RegisterResultBean.DataBean> {

    public static class DataBean extends ResultBean.Data {
        private String personId;

        public String getPersonId() {
            return personId;
        }
    }
}
