package androidx.sqlite.db.framework

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.models.DatabaseCallback

/**
 * The helper that opens the database [name] when first asked, telling [callback] as it is
 * created, upgraded and opened; [a] holds the open database's handle and [allowDataLossOnRecovery]
 * allows losing data to recover.
 */
class f_2(
    context: Context,
    name: String?,
    @JvmField val a: Any?,
    callback: DatabaseCallback,
    allowDataLossOnRecovery: Boolean,
) : SupportSQLiteOpenHelper by g_2(context, name, callback, false, allowDataLossOnRecovery)
