package com.google.android.gms.internal.mlkit_vision_common

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.util.UUID

object G_2 {
    /** Runs one SQL statement that returns no rows. */
    @JvmStatic
    fun a(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)

    /** A new random id. */
    @JvmStatic
    fun b(): String = UUID.randomUUID().toString()
}
