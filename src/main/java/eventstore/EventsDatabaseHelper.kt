package eventstore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Opens the database of events waiting to be sent, named [name], at [version]. */
class EventsDatabaseHelper(context: Context, version: Int, name: String) : SQLiteOpenHelper(context, name, null, version) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        /** The version of the events database's schema. */
        const val SCHEMA_VERSION = 7
    }
}
