/*
 * Callback contract for reporting when billing setup succeeds and when a product is purchased.
 */
package com.welrevel.coloringbook.billing

import com.android.billingclient.api.Purchase

// Callback interface for Billing
interface BillingStatusListener {
    fun onBillingInitSuccess()
    fun onProductPurchased(purchase: Purchase)
}
