@file:JvmName("D_2TypeKt")

package androidx.room

/** The app's name for a Room database. */
typealias D_2 = RoomDatabase
