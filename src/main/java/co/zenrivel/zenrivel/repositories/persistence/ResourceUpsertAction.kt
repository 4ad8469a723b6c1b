/*
 * Runs a batch insert on the given connection: variant 0 writes OrderedResourceEntity rows through
 * the DAO's orderedResourceInsertAdapter, and any other variant uses its insertAdapter.
 */
package co.zenrivel.zenrivel.repositories.persistence

import sqlite.SQLiteConnection

class ResourceUpsertAction(val database: ExploreResourceDao, val items: ArrayList<Any>, val variant: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (variant) {
            0 -> database.orderedResourceInsertAdapter.insert(_connection, items)
            else -> database.insertAdapter.insert(_connection, items)
        }
    }
}
