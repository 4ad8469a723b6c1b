package androidx.room.util

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery

/** The Room helpers the DAOs call, each handing on to Room's runtime. */
object a_2 {
    /** Runs [block] on a connection of [db], in a transaction when [inTransaction] is set. */
    @JvmStatic
    fun <R> m(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performBlocking(db, isReadOnly, inTransaction, block)

    /** Appends [count] comma-separated `?` placeholders. */
    @JvmStatic
    fun a(builder: StringBuilder, count: Int) = appendPlaceholders(builder, count)

    /** Index of the column [name], or -1 when the result has none. */
    @JvmStatic
    fun b(statement: SQLiteStatement, name: String): Int = getColumnIndex(statement, name)

    /** Index of the column [name]; throws when the result has none. */
    @JvmStatic
    fun j(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun e(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

    /** Reads the schema of [tableName] as it stands in the database. */
    @JvmStatic
    fun p(connection: SQLiteConnection, tableName: String): f_2 = TableInfo.read(connection, tableName)

    @JvmStatic
    fun o(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor = query(db, query, maybeCopy)
}
