package picker

/** An item picked from a list; [data] is what it stands for. */
class PickedItem(val data: Any?)
