package entries

/** A list entry whose order carries no meaning: all entries sort as equal. */
class SortableEntry
