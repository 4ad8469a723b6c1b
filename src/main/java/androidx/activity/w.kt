package androidx.activity

/** The app's name for an activity's back press dispatcher. */
typealias w = OnBackPressedDispatcher
