package androidx.lifecycle

/** The view model factory a back stack entry uses by default, under the name some callers use. */
typealias l0_2 = SavedStateViewModelFactory
