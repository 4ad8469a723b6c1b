package W4

import android.database.sqlite.SQLiteDatabase

/**
 * An analytics client's saved state: [c] its store, [g] device id, [f] user id, [j] opt-out, [o]
 * previous session id, [s] last event time.
 */
class i_2(@JvmField val c: Store) {
    @JvmField var g: String? = null
    @JvmField var f: String? = null
    @JvmField var j: Boolean = false
    @JvmField var o: Long = -1L
    @JvmField var s: Long = -1L

    /** Where the client keeps its values, by table and key. */
    interface Store {
        fun Y0(database: SQLiteDatabase?, table: String, key: String, value: Any?)
    }
}
