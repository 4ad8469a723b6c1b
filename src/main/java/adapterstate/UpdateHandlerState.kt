package adapterstate

/** The saved state of a list's update handler, read back from a Bundle by its class. */
class UpdateHandlerState
