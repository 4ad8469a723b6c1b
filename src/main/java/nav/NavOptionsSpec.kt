package nav

import androidx.navigation.NavOptions

/** Navigation options as set by a caller, with the [builder] they are copied into. */
class NavOptionsSpec {
    @JvmField
    var singleTop: Boolean = false

    @JvmField
    var restoreState: Boolean = false

    @JvmField
    var popUpToId: Int = -1

    @JvmField
    var saveState: Boolean = false

    @JvmField
    val builder = Assembler()

    /** Collects the options and builds them. */
    class Assembler {
        @JvmField
        var singleTop: Boolean = false

        @JvmField
        var restoreState: Boolean = false

        @JvmField
        var popUpToId: Int = -1

        @JvmField
        var popUpToInclusive: Boolean = false

        @JvmField
        var popUpToSaveState: Boolean = false

        fun build(): NavOptions = NavOptions.Builder()
            .setLaunchSingleTop(singleTop)
            .setRestoreState(restoreState)
            .setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
            .build()
    }
}
