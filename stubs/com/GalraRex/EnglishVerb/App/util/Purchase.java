/*
 * Stand-in for the store's purchase record (see IabHelper).
 */
package com.GalraRex.EnglishVerb.App.util;

public class Purchase {
    String mSku;

    /**
     * Built from the sku alone; the sample's Purchase parses the store's JSON purchase data.
     */
    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
