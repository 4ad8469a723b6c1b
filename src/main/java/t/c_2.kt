package t

/** A callback of values of type [T]. */
interface c_2<T>
