/*
 * Finds the first purchase whose first product ID equals the given sku, and checks a subscription
 * by whether such a purchase exists.
 */
package com.welrevel.coloringbook.billing

import com.android.billingclient.api.Purchase

fun purchaseForSku(purchases: List<Purchase>?, sku: String): Purchase? {

    // A null list skips the loop and yields null.
    purchases?.forEach { purchase ->
        if (purchase.products[0] == sku) {
            return purchase
        }
    }

    return null


}

fun deviceHasGooglePlaySubscription(purchases: List<Purchase>?, sku: String): Boolean {
    return purchaseForSku(purchases, sku) != null
}
