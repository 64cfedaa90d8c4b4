/*
 * Holds the parsed upload reply, a list of image guids beside the inherited ec.
 */
package com.talvetra.mncertification.network.bean;

import java.util.List;

/** The answer of uploadBaseImg / uploadOtherImg: the images' guids. */
public class UploadResultBean extends ResultBean<UploadResultBean.DataBean> {

    public static class DataBean extends ResultBean.Data {
        private List<String> guids;

        public List<String> getGuids() {
            return guids;
        }

        @Override
        public String toString() {
            // Shows ec and the guid list for logs; a missing list prints as null.
            return "DataBean{ec=" + getEc() + ", guids=" + guids + "}";
        }
    }
}
