package callbacks

/** A hook handed to the experiment client's settings; [kind] names its role. */
class ConfigCallback(val kind: Int)
