package Ka

/** Serializes an object declaration; [c] holds the annotations its descriptor carries. */
class A_2(@JvmField val c: List<Annotation>)
