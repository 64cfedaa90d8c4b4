/*
 * Receives either a face set id on success or an error code.
 */
package com.talvetra.mncertification.callback;

public interface OnCreateSetCallback {

    void onSuccess(String faceSetId);

    void onFailure(int errorCode);
}
