package containers

/** A screen that holds tabs of its own (the manage insights container). */
interface TabContainer
