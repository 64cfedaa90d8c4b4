/*
 * Receives a person search outcome: a SearchResult, or an error code with message.
 */
package com.talvetra.mncertification.callback;

import com.talvetra.mncertification.resultbean.SearchResult;

public interface OnSearchResultCallback {

    void onSuccess(SearchResult result);

    void onFailure(int errorCode, String message);
}
