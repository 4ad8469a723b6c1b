package adapterstate

/** The saved state of a list's view-binding handler, read back from a Bundle by its class. */
class ViewBindingHandlerState
