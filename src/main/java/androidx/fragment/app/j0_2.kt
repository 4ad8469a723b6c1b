package androidx.fragment.app

/** The short name the app's code uses for a FragmentManager. */
typealias j0_2 = FragmentManager
