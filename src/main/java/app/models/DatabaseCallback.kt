/*
 * An abstract base for database lifecycle callbacks. Subclasses implement the create, upgrade,
 * downgrade and open hooks on a SupportSQLiteDatabase and may override onConfigure. The class
 * keeps a mutable bit set of flags next to a fixed version, and its companion offers static
 * helpers that delete a database file and turn an int into four characters.
 */
package app.models

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File
import java.io.IOException

abstract class DatabaseCallback(flags: Int, val version: Int) {
    /**
     * Defaults to flags 0 and version 2, so toString uses the default form.
     */
    constructor() : this(0, 2)

    companion object {
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            // An in-memory database name, in any letter case, has no file to delete.
            if (fileName.equals(":memory:", ignoreCase = true)) {
                return
            }
            // trim with it <= ' ' strips spaces and control characters, so a name made only of
            // whitespace is skipped as well.
            if (fileName.trim { it <= ' ' }.isEmpty()) {
                return
            }
            try {
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (e: Exception) {
                //ignore
            }
        }

        @JvmStatic
        fun intToFourCc(i: Int): String {
            // The bytes go from high to low, each becoming one character: 0x41424344 gives "ABCD".
            return StringBuilder().apply {
                append((i shr 24 and 0xFF).toChar())
                append((i shr 16 and 0xFF).toChar())
                append((i shr 8 and 0xFF).toChar())
                append((i and 0xFF).toChar())
            }.toString()
        }
    }

    var flags: Int = flags

    open fun addFlags(addFlags: Int) {
        flags = flags or addFlags
    }

    open fun hasFlags(hasFlags: Int): Boolean {
        // True only when every requested bit is set; hasFlags(0) is always true.
        return (flags and hasFlags) == hasFlags
    }

    @Throws(IOException::class)
    abstract fun onCreate(db: SupportSQLiteDatabase)

    @Throws(IOException::class)
    abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

    @Throws(IOException::class)
    abstract fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

    @Throws(IOException::class)
    abstract fun onOpen(db: SupportSQLiteDatabase)

    open fun onConfigure(db: SupportSQLiteDatabase) {}

    // Version 1 renders the flags as a four-character code.
    override fun toString(): String {
        if (version != 1) return super.toString()
        return intToFourCc(flags)
    }
}
