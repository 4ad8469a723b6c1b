package androidx.compose.material3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptionsBuilder
import co.zenrivel.zenrivel.R

/** Navigation and inflation helpers. */
object UiHelpers {
    /** Gives a navigation the app's standard enter, exit and pop animations. */
    @JvmStatic
    fun applyNavAnimations(builder: NavOptionsBuilder) {
        builder.anim {
            enter = R.anim.nav_enter
            exit = R.anim.nav_exit
            popEnter = R.anim.nav_pop_enter
            popExit = R.anim.nav_pop_exit
        }
    }

    /** Gives a navigation built with the app's own options builder the same animations. */
    @JvmStatic
    fun applyNavAnimations(builder: T1.C_2) {
        builder.a.enterAnim = R.anim.nav_enter
        builder.a.exitAnim = R.anim.nav_exit
        builder.a.popEnterAnim = R.anim.nav_pop_enter
        builder.a.popExitAnim = R.anim.nav_pop_exit
    }

    /** Inflates [layoutId] with the context of [contextView] into [parent]. */
    @JvmStatic
    fun inflate(contextView: View, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): View =
        LayoutInflater.from(contextView.context).inflate(layoutId, parent, attachToParent)
}
