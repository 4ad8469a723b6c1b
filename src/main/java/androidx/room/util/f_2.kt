package androidx.room.util

/** A table's schema: name, columns ([c_2]), foreign keys and indices ([e_2]). */
typealias f_2 = TableInfo

/** One column of a table: primary-key position, where it was read from, name, type, default, NOT NULL. */
typealias c_2 = TableInfo.Column

fun c_2(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean): c_2 =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/** Sort key of a column (its name). */
val c_2.a: String get() = name

/** One index of a table. */
typealias e_2 = TableInfo.Index

/** Sort key of an index (its name). */
val e_2.a: String get() = name
