package com.talvetra.mncertification.resultbean;

import androidx.annotation.Keep;

/** What a certification screen returned: its result code (0 success) and the person id. */
@Keep
public class CertificationResult {
    public int resultCode;
    public String personId;
}
