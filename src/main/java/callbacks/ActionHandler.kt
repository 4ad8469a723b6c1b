package callbacks

/** Handles a click on an item the list shows; the item is passed as it is. */
typealias ActionHandler = (Any?) -> Unit
