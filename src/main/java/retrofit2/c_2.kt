package retrofit2

/** One call to the server, answered through an [f_2] callback. */
interface c_2<T>
