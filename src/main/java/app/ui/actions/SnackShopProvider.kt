package app.ui.actions

/** Holds the one [SnackShop] of the app. */
object SnackShopProvider {
    val context: Lazy<SnackShop> = lazy { SnackShop() }
}
