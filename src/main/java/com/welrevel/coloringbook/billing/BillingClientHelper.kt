/*
 * Wraps a single BillingClient around one in-app product. The constructor starts the connection.
 * On success it tells the listener and then queries the owned purchases and the product details,
 * which fill ownedPurchases and productDetails when their results arrive. Purchases from either
 * the query or the purchase flow pass through handlePurchases, which stores them, acknowledges
 * them and reports the product to the listener. buy and consume read that state, so they do
 * nothing until the matching query has returned.
 */
package com.welrevel.coloringbook.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Play Billing for the one-time product [INAPP_PRODUCT_ID]: connects, keeps the owned purchases
 * and the product details, launches the purchase flow and consumes. Setup and purchases are
 * reported through [listener]; [onSetupFinished] runs once setup has finished, whatever its result.
 */
class BillingClientHelper(
    context: Context,
    private val listener: BillingStatusListener,
    private val onSetupFinished: Runnable
) : PurchasesUpdatedListener {

    private val productDetails = mutableMapOf<String, ProductDetails>()
    private val ownedPurchases = mutableListOf<Purchase>()
    /**
     * setListener(this) sends purchase-flow results to onPurchasesUpdated. With pending purchases
     * enabled, a purchase can arrive unfinished, and handlePurchases ignores it until it is
     * completed.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onBillingInitSuccess()
                    // Both queries are asynchronous, so onSetupFinished below can run before
                    // ownedPurchases or productDetails are filled.
                    queryPurchases()
                    queryProductDetails()
                } else {
                    Log.d(TAG, "Billing setup: " + billingResult.debugMessage)
                }
                // This runs on both branches, so a failed setup still ends the wait for setup.
                onSetupFinished.run()
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "Billing service disconnected")
            }
        })
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchases(purchases)
            }
        }
    }

    private fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(INAPP_PRODUCT_ID)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.queryProductDetailsAsync(params) { billingResult, result ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Entries are keyed by product id, so a repeated query replaces them rather than
                // duplicating them.
                result.productDetailsList.forEach { productDetails[it.productId] = it }
            }
        }
    }

    /**
     * Non-OK codes, such as a cancelled flow, leave all state unchanged and report nothing.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchases)
        }
    }

    /**
     * Keeps the completed purchases, acknowledges a new one and reports the product's purchase.
     */
    private fun handlePurchases(purchases: List<Purchase>?) {
        // A null list is treated as empty. Pending purchases are dropped here, so they are neither
        // stored nor reported.
        val purchased = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        ownedPurchases.addAll(purchased)
        if (deviceHasGooglePlaySubscription(purchased, INAPP_PRODUCT_ID)) {
            val purchase = purchaseForSku(purchased, INAPP_PRODUCT_ID)!!
            // Play Billing refunds purchases that are never acknowledged, so an unacknowledged
            // purchase is acknowledged here; the outcome is only logged.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params) { result ->
                    Log.d(TAG, "Acknowledge: " + result.responseCode)
                }
            }
            // The listener is told of the purchase even while acknowledgement is still in flight.
            listener.onProductPurchased(purchase)
        }
    }

    /** The store's details of the product, or null until they have arrived. */
    fun getSkuDetails(productId: String): ProductDetails? = productDetails[productId]

    /**
     * Gives null until the details have arrived, or when the product has no one-time offer.
     */
    fun getInAppProductPrice(productId: String): String? =
        productDetails[productId]?.oneTimePurchaseOfferDetails?.formattedPrice

    /** Starts the purchase flow; nothing is launched while the product details are missing. */
    fun buy(activity: Activity, productId: String) {
        // Before the details query has returned, this returns silently and no flow is shown.
        val details = productDetails[productId] ?: return
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            )
            .build()
        billingClient.launchBillingFlow(activity, params)
    }

    /** Consumes the owned purchase of the product; onConsumed runs once the store has done it. */
    fun consume(productId: String, onConsumed: Runnable) {
        // Only purchases that went through handlePurchases can be consumed. When purchaseForSku
        // gives null, no request is sent and onConsumed never runs.
        val purchase = purchaseForSku(ownedPurchases, productId) ?: return
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.consumeAsync(params) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // On failure the purchase stays in ownedPurchases and onConsumed is skipped, so
                // callers keep their unlocked state.
                ownedPurchases.remove(purchase)
                onConsumed.run()
            } else {
                Log.d(TAG, "Consume: " + billingResult.debugMessage)
            }
        }
    }

    companion object {
        /**
         * CategorySelectionActivity passes the same id to consume as a literal string, so the two
         * must match.
         */
        const val INAPP_PRODUCT_ID = "coloringbook_inapp1"
        private const val TAG = "BillingClientHelper"
    }
}
