// Stand-in: BillingProcessor (anjlab iab v3) under its obfuscated name; there is no store here, so billing is unavailable and nothing is purchased. Only a test's own call marks a product purchased.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class c_2 {

    /** IBillingHandler: a(int, Throwable) error, a(String, TransactionDetails) purchased, d() and e() history restored / initialized. */
    public interface b_2 {
        void a(int errorCode, Throwable error);

        void a(String productId, TransactionDetails details);

        void d();

        void e();
    }

    private static final Set<String> testPurchases = Collections.synchronizedSet(new HashSet<>());

    private boolean initialized;

    /** newBillingProcessor. */
    public static c_2 a(Context context, String licenseKey, b_2 handler) {
        // The context, key and handler are dropped, so no handler method is ever called. Unlike
        // the library, whose processor reports initialization and errors to its handler.
        return new c_2();
    }

    /** initialize. */
    public void c() {
        initialized = true;
    }

    /** isInitialized. */
    public boolean d() {
        return initialized;
    }

    /** isIabServiceAvailable: only a store that a test set up by marking a purchase. */
    public static boolean a(Context context) {
        return !testPurchases.isEmpty();
    }

    /** isOneTimePurchaseSupported. */
    public boolean f() {
        return !testPurchases.isEmpty();
    }

    /** loadOwnedPurchasesFromGoogle: whether the owned purchases could be loaded. */
    public boolean e() {
        return initialized && !testPurchases.isEmpty();
    }

    /** isPurchased. */
    public boolean b(String productId) {
        return testPurchases.contains(productId);
    }

    /** purchase: no purchase flow can start here. */
    public boolean a(Activity activity, String productId) {
        return false;
    }

    /** For tests only: act as a store in which this product is bought. */
    public static void markPurchasedForTest(String productId) {
        testPurchases.add(productId);
    }

    /** For tests only: back to no store and no purchase. */
    public static void resetForTest() {
        testPurchases.clear();
    }
}
