package app.ui.binding

import co.zenrivel.zenrivel.App

/** Gives the experiment client the app it runs in, to describe the user's device. */
class AppUserProvider(val app: App)
