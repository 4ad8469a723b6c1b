package a5

/** A crash-report upload waiting for the reporter's settings; [d] is the controller it runs on. */
class a_2(@JvmField val d: Any?)
