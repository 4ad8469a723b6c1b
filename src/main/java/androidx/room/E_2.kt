package androidx.room

import androidx.sqlite.SQLiteStatement

/** An insert adapter whose statement text is [b] and whose binding is [a]. */
abstract class E_2<T : Any> : EntityInsertAdapter<T>() {
    abstract fun a(statement: SQLiteStatement, entity: T)

    abstract fun b(): String

    override fun createQuery(): String = b()

    override fun bind(statement: SQLiteStatement, entity: T) = a(statement, entity)
}
