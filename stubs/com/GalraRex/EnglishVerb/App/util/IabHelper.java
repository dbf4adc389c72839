/*
 * Stand-in for the store's in-app billing helper; the store is not rebuilt here. It answers on the
 * main thread after each call returns: setup succeeds, the inventory holds no purchase unless a test
 * has recorded one with setPurchased, the SKU details carry a price, and the purchase flow fails
 * (unpaid).
 */
package com.GalraRex.EnglishVerb.App.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final String PRICE = "0.99 USD";

    private static final Set<String> purchased = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Only a test's own call records a purchase (or, with false, takes it back). */
    public static void setPurchased(String sku, boolean bought) {
        if (bought) purchased.add(sku);
        else purchased.remove(sku);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        handler.post(new Runnable() {
            public void run() {
                Inventory inv = new Inventory();
                for (String sku : purchased) inv.addPurchase(new Purchase(sku));
                if (querySkuDetails && moreSkus != null)
                    for (String sku : moreSkus) inv.addSkuDetails(new SkuDetails(sku, PRICE));
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String extraData) {
        handler.post(new Runnable() {
            public void run() {
                // Always answers user-cancelled with no Purchase and shows no store screen,
                // whatever the sku; the real helper starts the store's purchase flow.
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "No store here: nothing was bought."), null);
            }
        });
    }

    /**
     * Always false; the real helper handles the result of its own purchase request and returns
     * true for it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
