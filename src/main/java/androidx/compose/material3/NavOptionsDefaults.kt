package androidx.compose.material3

import androidx.navigation.NavOptionsBuilder

/** The app's standard navigation animations, under the names some callers use; see [UiHelpers.applyNavAnimations]. */
object NavOptionsDefaults {
    @JvmStatic
    fun configure(builder: NavOptionsBuilder) = UiHelpers.applyNavAnimations(builder)
}

/** Gives this navigation the app's standard animations. */
fun NavOptionsBuilder.configureNavOptions() = UiHelpers.applyNavAnimations(this)
