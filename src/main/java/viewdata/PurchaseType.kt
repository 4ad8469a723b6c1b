package viewdata

/** How a plan is bought: on the web checkout when the member has no current price, otherwise in the app. */
sealed interface PurchaseType {
    object ExternalPurchase : PurchaseType

    object InAppPurchase : PurchaseType
}
