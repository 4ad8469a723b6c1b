/*
 * The kind number chooses what runs. The two read kinds prepare a SELECT, step through its rows,
 * and build a GrowthFocusArea from each row by column name. The write kinds either delete
 * ActivityEntity rows or run the given block and return its result.
 */
package co.zenrivel.zenrivel.repositories

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import co.zenrivel.zenrivel.models.GrowthFocusArea

/**
 * Database actions; [kind] picks one. 23 reads the stored focus areas and 25 the selected ones,
 * 10 deletes the stored activities, and any other kind runs the block it is given (the
 * repositories' write step).
 */
class PersistenceActionInvoker(@JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        // Focus area columns carry no prefix, so the id is read from the plain column "id".
        23 -> readFocusAreas(input as SQLiteConnection, "SELECT * FROM GrowthFocusAreaEntity", "")
        // In the selection table the same columns carry a prefix, so "name" is read as
        // "growth_focus_area_name".
        25 -> readFocusAreas(input as SQLiteConnection, "SELECT * FROM GrowthFocusAreaSelection", "growth_focus_area_")
        // execSQL returns nothing, so this kind yields Unit.
        10 -> (input as SQLiteConnection).execSQL("DELETE FROM ActivityEntity")
        else -> (input as () -> Any?).invoke()
    }

    private fun readFocusAreas(connection: SQLiteConnection, sql: String, prefix: String): List<GrowthFocusArea> {
        val statement: SQLiteStatement = connection.prepare(sql)
        try {
            // Each column is looked up by name on every row. A missing column throws before any
            // value is read.
            fun text(column: String) = statement.getText(androidx.room.util.getColumnIndexOrThrow(statement, prefix + column))
            val areas = ArrayList<GrowthFocusArea>()
            while (statement.step()) {
                areas.add(
                    GrowthFocusArea(
                        statement.getLong(androidx.room.util.getColumnIndexOrThrow(statement, prefix + "id")).toInt(),
                        text("name"),
                        text("imageUrl"),
                        text("backgroundColor"),
                        text("foregroundColor"),
                    )
                )
            }
            // A table with no rows gives an empty list.
            return areas
        } finally {
            // The statement is closed on every exit, including when a column lookup throws.
            statement.close()
        }
    }
}
