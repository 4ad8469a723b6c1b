package com.google.android.gms.internal.measurement

/** One named field of [owner]; [kind] tells the value's type (0 long, 1 boolean, 3 string). */
class F1_2(@JvmField val owner: Any?, @JvmField val name: String?, @JvmField val value: Any?, @JvmField val kind: Int)
