package co.zenrivel.zenrivel.utils

import androidx.navigation.NavOptionsBuilder
import co.zenrivel.zenrivel.R

/** The app's standard slide animations for a navigation. */
fun NavOptionsBuilder.setDefaultNavAnimations() {
    anim {
        enter = R.anim.nav_enter
        exit = R.anim.nav_exit
        popEnter = R.anim.nav_pop_enter
        popExit = R.anim.nav_pop_exit
    }
}
