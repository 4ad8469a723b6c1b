package androidx.work.impl

import android.content.Context

/** Hands out the context that a cache lives in. */
class m_2(@JvmField val b: Context)
