package T1

import androidx.navigation.NavOptions

/**
 * The options of one navigation as they are being set: [a] single top, [b] restore state, [c] the
 * destination to pop up to, [d] whether that destination is popped too, [e] whether the popped
 * state is saved, and the four animations. [a] builds them.
 */
class A_2 {
    @JvmField var a: Boolean = false
    @JvmField var b: Boolean = false
    @JvmField var c: Int = -1
    @JvmField var d: Boolean = false
    @JvmField var e: Boolean = false
    @JvmField var enterAnim: Int = -1
    @JvmField var exitAnim: Int = -1
    @JvmField var popEnterAnim: Int = -1
    @JvmField var popExitAnim: Int = -1

    fun a(): NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(a)
        .setRestoreState(b)
        .setPopUpTo(c, d, e)
        .setEnterAnim(enterAnim)
        .setExitAnim(exitAnim)
        .setPopEnterAnim(popEnterAnim)
        .setPopExitAnim(popExitAnim)
        .build()
}
