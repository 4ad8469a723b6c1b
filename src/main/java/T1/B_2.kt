package T1

import androidx.navigation.NavOptions

/**
 * Navigation options from their values: single top, restore state, the destination to pop up to,
 * whether it is popped too, whether the popped state is saved, and the four animations.
 */
fun B_2(
    singleTop: Boolean,
    restoreState: Boolean,
    popUpTo: Int,
    popUpToInclusive: Boolean,
    popUpToSaveState: Boolean,
    enterAnim: Int,
    exitAnim: Int,
    popEnterAnim: Int,
    popExitAnim: Int,
): NavOptions = NavOptions.Builder()
    .setLaunchSingleTop(singleTop)
    .setRestoreState(restoreState)
    .setPopUpTo(popUpTo, popUpToInclusive, popUpToSaveState)
    .setEnterAnim(enterAnim)
    .setExitAnim(exitAnim)
    .setPopEnterAnim(popEnterAnim)
    .setPopExitAnim(popExitAnim)
    .build()
