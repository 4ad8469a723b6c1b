package androidx.work.impl.model

/** The app's name for one stored WorkManager preference. */
typealias d_2 = Preference
