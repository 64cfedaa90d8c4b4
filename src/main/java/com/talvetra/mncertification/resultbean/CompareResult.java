package com.talvetra.mncertification.resultbean;

import androidx.annotation.Keep;

/** How alike an image and a person are. */
@Keep
public class CompareResult {
    public String personId;
    public double score;
    public double beautyScore;
    public int qualityCode;
}
