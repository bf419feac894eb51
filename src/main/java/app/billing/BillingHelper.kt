/*
 * Every store request goes through executeServiceRequest, which runs it at once after setup and
 * otherwise starts a connection that runs it on success. The setup state lives in setupDone and
 * resultCode, which, like tag and billingService, are reachable from outside only through the
 * companion accessors that take the helper. Results reach the caller only through the
 * PurchaseListener passed in.
 */
package app.billing

import android.app.Activity
import android.util.Log
import app.core.SkuLists
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Connects to the store, reports the purchases of both kinds (in-app and subscriptions) to its listener
 * once setup finished and after each purchase flow, and runs the store requests of the premium screens.
 */
class BillingHelper(val activity: Activity, private val listener: PurchaseListener) : PurchasesUpdatedListener {

    interface PurchaseListener {
        fun onBillingSetupFinished()

        fun onPurchasesUpdated(purchases: List<Purchase>)
    }

    private val tag = "BillingHelper"
    /**
     * Built with this helper as its listener, so every purchase-flow result arrives in
     * onPurchasesUpdated below; release sets it to null.
     */
    private var billingService: BillingClient? = BillingClient.newBuilder(activity).setListener(this).build()
    private var setupDone = false
    private var resultCode = -1

    init {
        Log.d(tag, "Starting setup.")
        // Setup starts as soon as the helper is constructed.
        startServiceConnection(SetupSuccessRunnable(this))
    }

    /** The listener, told that setup finished before the first inventory query. */
    fun getPurchaseListener() = listener

    /** The response code of the last setup, -1 before any. */
    fun getConnectionStatus() = resultCode

    /** Reports the owned in-app products and subscriptions together. */
    fun queryInventory() {
        executeServiceRequest(Runnable {
            // After release the client is null and the request returns without telling the
            // listener.
            val service = billingService ?: return@Runnable
            val purchases = ArrayList<Purchase>()
            for (type in listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
                val result = service.queryPurchases(type)
                // A failed query for one type is skipped, so the listener still gets the other
                // type's purchases, or an empty list.
                if (result.responseCode == BillingClient.BillingResponse.OK) {
                    purchases.addAll(result.purchasesList)
                }
            }
            Log.d(tag, "Queried inventory: ${purchases.size} purchases.")
            listener.onPurchasesUpdated(purchases)
        })
    }

    /** Asks the store for the details (prices) of the given products. */
    fun queryPurchasesAsync(itemType: String, skus: List<String>, callback: SkuDetailsResponseListener) {
        executeServiceRequest(QueryInventoryRunnable(this, skus, itemType, callback))
    }

    fun launchPurchase(sku: String, type: String) {
        executeServiceRequest(PurchaseFlowRunnable(this, null, sku, type))
    }

    /** The premium subscription's purchase flow. */
    fun launchPurchaseFlow() {
        launchPurchase(SkuLists.getSubscriptionSkus()[0], BillingClient.SkuType.SUBS)
    }

    /** Closes the connection to the store. */
    fun release() {
        Log.d(tag, "Destroying the manager.")
        billingService?.endConnection()
        // With the client null, later connection starts and inventory queries do nothing here,
        // through the ?. and ?: checks.
        billingService = null
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            // A null purchase list on success is reported as an empty one.
            listener.onPurchasesUpdated(purchases.orEmpty())
        } else {
            Log.w(tag, "onPurchasesUpdated() got response code: $responseCode")
        }
    }

    private fun startServiceConnection(onSetupSuccess: Runnable?) {
        billingService?.startConnection(SetupFinishedListener(this, onSetupSuccess))
    }

    private fun executeServiceRequest(request: Runnable) {
        // Before setup, each request starts its own connection attempt with itself as the success
        // callback; once setupDone is true it runs synchronously on the calling thread.
        if (setupDone) request.run() else startServiceConnection(request)
    }

    companion object {
        @JvmStatic
        fun getTag(helper: BillingHelper) = helper.tag

        @JvmStatic
        fun getBillingService(helper: BillingHelper) = helper.billingService

        @JvmStatic
        fun setSetupDone(helper: BillingHelper, done: Boolean) {
            helper.setupDone = done
        }

        @JvmStatic
        fun setResultCode(helper: BillingHelper, code: Int) {
            helper.resultCode = code
        }
    }
}
