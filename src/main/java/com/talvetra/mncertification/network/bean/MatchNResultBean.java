/*
 * Holds the parsed matchN reply: the inherited code and ec, a quality code and a list of person
 * ids with their scores.
 */
package com.talvetra.mncertification.network.bean;

import java.util.List;

/** The answer of matchN: the set's persons most like the query, best first. */
public class MatchNResultBean extends ResultBean<MatchNResultBean.DataBean> {

    public static class DataBean extends ResultBean.Data {
        private int qualityCode;
        /**
         * Nothing here sorts or checks the list; its order is the reply's.
         */
        private List<ResultsBean> results;

        public int getQualityCode() {
            return qualityCode;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String personId;
            private double score;

            public String getPersonId() {
                return personId;
            }

            public double getScore() {
                return score;
            }
        }
    }
}
