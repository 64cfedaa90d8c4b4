package com.talvetra.mncertification.network.bean;

/** The answer of matchOne: how alike the image and the person are. */
public class CompareResultBean extends ResultBean<CompareResultBean.DataBean> {

    public static class DataBean extends ResultBean.Data {
        private double score;
        private double beautyScore;
        private int qualityCode;

        public double getScore() {
            return score;
        }

        public double getBeautyScore() {
            return beautyScore;
        }

        public int getQualityCode() {
            return qualityCode;
        }
    }
}
