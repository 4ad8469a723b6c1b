package androidx.fragment.app

/** The short name the app's code uses for a Fragment. */
typealias F_2 = Fragment
