/*
 * Stand-in for the store's billing result (see IabHelper): a response code and its message.
 */
package com.GalraRex.EnglishVerb.App.util;

public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        // The message is kept as given, unlike the billing sample's IabResult, which adds the
        // response description to it.
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + mMessage;
    }
}
