package androidx.media3.common

import android.util.SparseBooleanArray

/** A set of flags, as built by a holder of kind 8: [flags] holds true for each flag added. */
class m_2(@JvmField val flags: SparseBooleanArray?)
