/*
 * Runs a batch insert on the connection it is given: variant 0 writes through the DAO's
 * focusAreaInsertAdapter, and any other variant through its selectionInsertAdapter.
 */
package co.zenrivel.zenrivel.repositories.persistence

import sqlite.SQLiteConnection

class ListUpsertAction(val dao: GrowthFocusAreaDao, val items: List<Any>, val variant: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (variant) {
            0 -> dao.focusAreaInsertAdapter.insert(_connection, items)
            else -> dao.selectionInsertAdapter.insert(_connection, items)
        }
    }
}
