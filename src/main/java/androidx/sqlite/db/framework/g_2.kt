package androidx.sqlite.db.framework

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.models.DatabaseCallback

/**
 * Opens the platform SQLite database [c] of context [b], calling [d] as it is created, upgraded and
 * opened; [e] puts it in the no-backup directory, [f] allows losing data to recover, [h] is the
 * write-ahead logging setting the lazily made helper starts with.
 */
class g_2(
    @JvmField val b: Context,
    @JvmField val c: String?,
    @JvmField val d: DatabaseCallback,
    @JvmField val e: Boolean,
    @JvmField val f: Boolean,
) : SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(
    SupportSQLiteOpenHelper.Configuration(
        b,
        c,
        object : SupportSQLiteOpenHelper.Callback(d.version) {
            override fun onConfigure(db: SupportSQLiteDatabase) = d.onConfigure(db)
            override fun onCreate(db: SupportSQLiteDatabase) = d.onCreate(db)
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                d.onUpgrade(db, oldVersion, newVersion)
            override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                d.onDowngrade(db, oldVersion, newVersion)
            override fun onOpen(db: SupportSQLiteDatabase) = d.onOpen(db)
        },
        e,
        f,
    )
) {
    @JvmField
    var h: Boolean = false
}
