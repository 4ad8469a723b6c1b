package com.google.mlkit.common.sdkinternal

/** A shared component handle; [kind] says which component it stands for. */
class b_2(@JvmField val kind: Int)
