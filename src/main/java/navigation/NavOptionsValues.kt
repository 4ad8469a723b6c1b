package navigation

/** The transition animations of a navigation, as resource ids; -1 means none. */
class NavOptionsValues {
    @JvmField var enter: Int = -1
    @JvmField var exit: Int = -1
    @JvmField var popEnter: Int = -1
    @JvmField var popExit: Int = -1
}
