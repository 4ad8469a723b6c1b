/*
 * Handles SQLite corruption by deleting database files. The raw database is wrapped with l5_2.a
 * first. If it is already closed, only its own path is deleted. If it is open, the attached
 * databases are listed and the wrapper is closed, and then each listed file is deleted.
 */
package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import app.bridge.DispatchAdapter
import com.google.android.gms.internal.mlkit_vision_face_bundled.l5_2
import java.io.IOException
import sqlitehelper.OpenHelperCallback

/**
 * [DatabaseErrorHandler] that deletes the database files, including attached ones,
 * when the database is corrupted.
 */
class d_2(
    @JvmField val a: OpenHelperCallback,
    @JvmField val b: DispatchAdapter
) : DatabaseErrorHandler {
    override fun onCorruption(database: SQLiteDatabase) {
        val wrapper = l5_2.a(b, database)
        val db = wrapper.b
        if (!db.isOpen) {
            val path = db.path
            // A closed database with no path leaves nothing deleted.
            if (path != null) {
                OpenHelperCallback.deleteDatabaseFile(path)
                return
            }
        } else {
            var attachedDbs: List<Pair<String, String>>? = null
            try {
                try {
                    // If listing fails, attachedDbs stays null and the finally block deletes only
                    // the main path.
                    attachedDbs = db.attachedDbs
                } catch (e: SQLiteException) {
                }
                try {
                    wrapper.close()
                } catch (e: IOException) {
                }
            } finally {
                // This sits in finally, so files are still deleted when close throws something
                // other than IOException, before that exception carries on.
                if (attachedDbs != null) {
                    for (pair in attachedDbs) {
                        OpenHelperCallback.deleteDatabaseFile(pair.second)
                    }
                } else {
                    val path = db.path
                    if (path != null) {
                        OpenHelperCallback.deleteDatabaseFile(path)
                    }
                }
            }
        }
    }
}
