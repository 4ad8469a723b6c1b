package androidx.lifecycle

/** The app's name for a lifecycle owner (fragments and activities handed to callbacks). */
typealias F_2 = LifecycleOwner
