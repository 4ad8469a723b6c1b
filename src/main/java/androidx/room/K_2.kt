package androidx.room

import androidx.sqlite.db.SupportSQLiteQuery

/** A pooled Room query: [b] takes one from the pool, [p] binds a string, [c] gives it back. */
class K_2 private constructor(private val query: RoomSQLiteQuery) : SupportSQLiteQuery by query {
    fun p(index: Int, value: String) = query.bindString(index, value)

    fun c() = query.release()

    companion object {
        @JvmStatic
        fun b(argumentCount: Int, sql: String): K_2 = K_2(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}
