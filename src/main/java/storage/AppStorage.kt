package storage

import android.content.Context
import co.zenrivel.zenrivel.App

/** The experiment client's storage: values kept in the app's shared preferences. */
class AppStorage(private val app: App) {
    fun put(key: String, value: String?) {
        app.getSharedPreferences("amplitude-experiment", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
