package androidx.compose.material3

import androidx.navigation.NavOptionsBuilder

/** The app's standard navigation animations, under the names some callers use; see [b_2.x]. */
object NavOptionsDefaults {
    @JvmStatic
    fun configure(builder: NavOptionsBuilder) = b_2.x(builder)
}

/** Gives this navigation the app's standard animations. */
fun NavOptionsBuilder.configureNavOptions() = b_2.x(this)
