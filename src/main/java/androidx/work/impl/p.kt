package androidx.work.impl

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * The artifact database's schema steps that change no table: [kind] picks the version pair
 * (4: 1->2, 5: 3->4, 6: 4->5, 7: 5->6, 8: 8->9, 2: 10->11, 3: 11->12).
 */
class p(val kind: Int) : Migration(
    when (kind) {
        4 -> 1
        5 -> 3
        6 -> 4
        7 -> 5
        8 -> 8
        2 -> 10
        else -> 11
    },
    when (kind) {
        4 -> 2
        5 -> 4
        6 -> 5
        7 -> 6
        8 -> 9
        2 -> 11
        else -> 12
    },
) {
    override fun migrate(connection: SQLiteConnection) {}
}
