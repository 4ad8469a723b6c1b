package priority

/** A dependency node sorted ahead of all others. */
interface PriorityNode
