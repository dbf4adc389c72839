/*
 * Stand-in for the store's product details (see IabHelper): a product and its price.
 */
package com.GalraRex.EnglishVerb.App.util;

public class SkuDetails {
    String mSku;
    String mPrice;

    /**
     * Takes the sku and price directly; the sample's SkuDetails parses them from the store's JSON.
     */
    SkuDetails(String sku, String price) {
        mSku = sku;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }
}
