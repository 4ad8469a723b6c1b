package auth

import android.content.Context
import android.content.SharedPreferences

/** Token storage of the shared module, kept in a named SharedPreferences file. */
class SharedPreferencesTokenStorage(val preferences: SharedPreferences) {
    companion object {
        fun create(context: Context, name: String): SharedPreferencesTokenStorage =
            SharedPreferencesTokenStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
