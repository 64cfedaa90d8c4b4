/*
 * Data holder for a search reply: result and quality codes, plus a list of person ids with their
 * scores.
 */
package com.talvetra.mncertification.resultbean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SearchResult {
    public int resultCode;
    public List<Person> persons;
    public int qualityCode;

    public static class Person {
        public String personId;
        public double score;
    }
}
