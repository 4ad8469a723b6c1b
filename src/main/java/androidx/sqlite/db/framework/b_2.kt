package androidx.sqlite.db.framework

import config.ServiceFactory

/** The hidden SQLiteDatabase.getThreadSession() method, looked up once on first use. */
object b_2 {
    @JvmField
    val e: Lazy<Any?> = lazy(ServiceFactory(9))
}
