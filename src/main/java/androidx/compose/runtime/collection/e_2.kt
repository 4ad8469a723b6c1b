package androidx.compose.runtime.collection

/** A growable list kept in the array [a], of which the first [b] slots are in use. */
class e_2<T>(@JvmField var a: Array<T?>, @JvmField var b: Int)
