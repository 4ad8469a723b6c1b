package observers

/** Holds the live value that observers are added to and removed from. */
class LiveDataHolder(@JvmField val liveData: Any?)
