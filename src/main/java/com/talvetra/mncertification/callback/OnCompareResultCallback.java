/*
 * Receives a face comparison outcome: a CompareResult, or an error code with message.
 */
package com.talvetra.mncertification.callback;

import com.talvetra.mncertification.resultbean.CompareResult;

public interface OnCompareResultCallback {

    void onSuccess(CompareResult compareResult);

    void onFailure(int errorCode, String message);
}
