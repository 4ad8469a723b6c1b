package androidx.work.impl.model

/** The app's name for a work spec id with its generation. */
typealias j_2 = WorkGenerationalId
