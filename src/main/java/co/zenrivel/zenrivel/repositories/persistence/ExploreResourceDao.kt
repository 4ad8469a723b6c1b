/*
 * Reads and writes explore resources in the main database. loadResourcesByIds takes a
 * LongSparseArray whose keys are resource ids and whose values start as null, and queries
 * ExploreResourceEntity with an IN list. It replaces each value that has a matching row with the
 * entity built from that row. Writes go through performBlocking: insertExploreResource hands one
 * entity and this DAO to a DaoCallbackTask inside a write transaction. ResourceUpsertAction uses
 * the two insert adapters for batches.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask
import co.zenrivel.zenrivel.models.ResourceVerb
import upload.Converters
import dates.DateConverter
import app.entity.ExploreResourceEntity
import sqlite.SQLiteConnection
import sqlite.SQLiteStatement
import java.util.Date

class ExploreResourceDao(@JvmField val database: RoomDatabase) {
    val converters = Converters()

    val insertAdapter = EntityUpsertAdapter(this, 6)

    /**
     * Built with variant 0, so it writes OrderedResourceEntity rows with INSERT OR REPLACE.
     */
    val orderedResourceInsertAdapter = MultiEntityInsertAdapter(0)

    // Fills in the values of resourceMap for its keys; larger maps are loaded in chunks of 999 keys
    fun loadResourcesByIds(
        _connection: SQLiteConnection,
        resourceMap: LongSparseArray<ExploreResourceEntity?>,
    ) {
        // An empty map returns before any SQL is built, which also avoids an IN list with nothing
        // in it.
        if (resourceMap.isEmpty()) return
        // SQLite has long limited a statement to 999 bound parameters by default, and each key
        // binds one, so bigger maps are split. For example, 2100 keys run as chunks of 999, 999
        // and 102.
        if (resourceMap.size() > 999) {
            val tmpMap = LongSparseArray<ExploreResourceEntity?>(999)
            // Despite its name, this holds the key count, not a set.
            val keySet = resourceMap.size()
            var index = 0
            var frameSize = 0
            while (index < keySet) {
                tmpMap.put(resourceMap.keyAt(index), null)
                // The pre-increment counts the key just added, so the chunk is queried as soon as
                // it holds 999 keys. Its results are then copied back into resourceMap, and tmpMap
                // is emptied for the next chunk.
                if (++frameSize == 999) {
                    loadResourcesByIds(_connection, tmpMap)
                    val containingMapSize = tmpMap.size()
                    for (mi in 0 until containingMapSize) {
                        resourceMap.put(tmpMap.keyAt(mi), tmpMap.valueAt(mi))
                    }
                    frameSize = 0
                    tmpMap.clear()
                }
                index++
            }
            // Queries the last, partly filled chunk, such as the final 102 keys.
            if (frameSize > 0) {
                loadResourcesByIds(_connection, tmpMap)
                val containingMapSize = tmpMap.size()
                for (mi in 0 until containingMapSize) {
                    resourceMap.put(tmpMap.keyAt(mi), tmpMap.valueAt(mi))
                }
            }
            return
        }
        val _stmtBuilder = StringBuilder()
        _stmtBuilder.append("SELECT `resourceId`,`title`,`description`,`source`,`verb`,`duration`,`selfUrl`,`imageUrl`,`updating`,`savedResourceId`,`lastSavedTime`,`savingRating`,`lastRatedTime`,`rating`,`firstViewedTime` FROM `ExploreResourceEntity` WHERE `resourceId` IN (")
        val _inputSize: Int = resourceMap.size()
        // Adds one question mark per key, separated by commas, to match the binds below.
        androidx.room.util.appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        // SQLite bind positions start at 1.
        var _argIndex: Int = 1
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        for (_item: Int in 0 until resourceMap.size()) {
            val _item_1: Long = resourceMap.keyAt(_item)
            _stmt.bindLong(_argIndex, _item_1)
            _argIndex++
        }
        try {
            val _columnIndexOfResourceId: Int = androidx.room.util.getColumnIndex(_stmt, "resourceId")
            // If the result has no resourceId column, the values stay null; the finally block
            // still closes the statement.
            if (_columnIndexOfResourceId == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_columnIndexOfResourceId)
                // Rows whose id was not requested are skipped.
                if (resourceMap.indexOfKey(_key) < 0) {
                    continue
                }
                val _tmpResourceId: Int
                // Column positions from here on follow the order of the SELECT list.
                _tmpResourceId = _stmt.getLong(0).toInt()
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(1)
                val _tmpDescription: String?
                if (_stmt.isNull(2)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(2)
                }
                val _tmpSource: String
                _tmpSource = _stmt.getText(3)
                val _tmpVerb: ResourceVerb
                val _tmpVerb_1: String
                _tmpVerb_1 = _stmt.getText(4)
                // valueOf throws IllegalArgumentException if the stored text does not name a
                // ResourceVerb constant; the exception leaves the load after the statement is
                // closed.
                _tmpVerb = ResourceVerb.valueOf(_tmpVerb_1)
                val _tmpDuration: Int
                _tmpDuration = _stmt.getLong(5).toInt()
                val _tmpSelfUrl: String
                _tmpSelfUrl = _stmt.getText(6)
                val _tmpImageUrl: String
                _tmpImageUrl = _stmt.getText(7)
                val _tmpUpdating: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(8).toInt()
                // Booleans are stored as integers, and any nonzero value reads as true.
                _tmpUpdating = _tmp != 0
                val _tmpSavingRating: Int?
                if (_stmt.isNull(9)) {
                    _tmpSavingRating = null
                } else {
                    _tmpSavingRating = _stmt.getLong(9).toInt()
                }
                val _tmpLastSavedTime: Date?
                val _tmp_1: String?
                if (_stmt.isNull(10)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(10)
                }
                // Date columns hold text, which DateConverter turns into a Date.
                _tmpLastSavedTime = DateConverter.toDate(_tmp_1)
                val _tmpSavingRated: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(11).toInt()
                _tmpSavingRated = _tmp_2 != 0
                val _tmpLastRatedTime: Date?
                val _tmp_3: String?
                if (_stmt.isNull(12)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(12)
                }
                _tmpLastRatedTime = DateConverter.toDate(_tmp_3)
                val _tmpRating: Int?
                if (_stmt.isNull(13)) {
                    _tmpRating = null
                } else {
                    _tmpRating = _stmt.getLong(13).toInt()
                }
                val _tmpFirstViewedTime: Date?
                val _tmp_4: String?
                if (_stmt.isNull(14)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(14)
                }
                _tmpFirstViewedTime = DateConverter.toDate(_tmp_4)
                // Replaces the null placeholder for this id; ids with no row keep null.
                resourceMap.put(
                    _key,
                    ExploreResourceEntity(
                        _tmpResourceId,
                        _tmpTitle,
                        _tmpDescription,
                        _tmpSource,
                        _tmpVerb,
                        _tmpDuration,
                        _tmpSelfUrl,
                        _tmpImageUrl,
                        _tmpUpdating,
                        _tmpSavingRating,
                        _tmpLastSavedTime,
                        _tmpSavingRated,
                        _tmpLastRatedTime,
                        _tmpRating,
                        _tmpFirstViewedTime
                    )
                )
            }
        } finally {
            _stmt.close()
        }
    }

    fun insertExploreResource(exploreResourceEntity: ExploreResourceEntity) {
        // Blocks the calling thread until the write finishes; the false and true flags ask for a
        // writable connection and a transaction.
        androidx.room.util.performBlocking(database, false, true, DaoCallbackTask(21, this, exploreResourceEntity))
    }
}
