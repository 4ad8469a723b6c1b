package retrofit2

/** A call whose callbacks run on the callback executor; [c] is the call that does the work. */
class j_2<T>(@JvmField val c: Call<T>) : c_2<T>
