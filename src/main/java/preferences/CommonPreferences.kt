package preferences

import android.content.Context
import android.content.SharedPreferences
import co.zenrivel.zenrivel.App

/**
 * The app's common settings file, "CommonPreferences": here the id of the signed-in user, kept so
 * analytics can identify the user again after a restart.
 */
class CommonPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("CommonPreferences", Context.MODE_PRIVATE)

    var userId: Long
        get() = preferences.getLong(USER_ID, 0L)
        set(value) {
            preferences.edit().putLong(USER_ID, value).apply()
        }

    /** Null until an id has been stored. */
    fun userIdOrNull(): Long? = if (preferences.contains(USER_ID)) userId else null

    private companion object {
        const val USER_ID = "userId"
    }
}

/** The common preferences of the running app. */
fun commonPreferences(): CommonPreferences = CommonPreferences(App.appContext)
