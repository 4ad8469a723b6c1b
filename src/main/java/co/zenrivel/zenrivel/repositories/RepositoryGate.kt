package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator

/**
 * Runs a block of database reads and writes in one transaction of the app database ([kind] 2), as
 * the result managers and pageables hand it their writes.
 */
class RepositoryGate(@JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(block: Any?): Any? {
        RoomDbMigrator.appDatabase.runInTransaction(Runnable { (block as () -> Any?).invoke() })
        return Unit
    }
}
