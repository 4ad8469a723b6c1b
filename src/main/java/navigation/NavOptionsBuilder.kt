package navigation

/** Collects how a navigation is done: its animations, and what it pops first. */
class NavOptionsBuilder {
    @JvmField val builder = Options()

    /** The destination popped up to before navigating; -1 pops nothing. */
    @JvmField var popUpToId: Int = -1

    /** Whether [popUpToId] itself is popped too. */
    @JvmField var inclusive: Boolean = false

    /** The animations the navigation uses. */
    class Options {
        @JvmField var enterAnim: Int = -1
        @JvmField var exitAnim: Int = -1
        @JvmField var popEnterAnim: Int = -1
        @JvmField var popExitAnim: Int = -1
    }
}
