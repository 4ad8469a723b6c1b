package actions

import app.ui.actions.SnackShop
import app.ui.actions.SnackShopProvider

/** The app's one holder of snackbar actions, under the name the activity listens to. */
val actionRegistry: SnackShop get() = SnackShopProvider.context.value
