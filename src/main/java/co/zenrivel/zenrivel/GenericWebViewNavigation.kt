package co.zenrivel.zenrivel

import android.content.Intent

/** Opens [url] in the in-app browser. */
data class GenericWebViewNavigation(val url: String) : NavigationBase() {
    fun launch(intent: Intent) {
        intent.putExtra("URL_KEY", url)
    }
}
