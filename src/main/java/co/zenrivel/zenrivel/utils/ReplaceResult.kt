/*
 * Holds the old item, the new item and the index of one replacement, with value equality over all
 * three fields.
 */
package co.zenrivel.zenrivel.utils

class ReplaceResult<T : Any?>(val oldItem: T?, val newItem: T?, val indexOfReplacedItem: Int) {
    override fun equals(other: Any?): Boolean {
        if (other !is ReplaceResult<*>) return false
        if (oldItem != other.oldItem) return false
        if (newItem != other.newItem) return false
        return indexOfReplacedItem == other.indexOfReplacedItem
    }

    override fun hashCode(): Int {
        // Null items hash as 0, so results that hold a null old or new item still hash
        // consistently with equals.
        var result = oldItem?.hashCode() ?: 0
        result = 31 * result + (newItem?.hashCode() ?: 0)
        return 31 * result + indexOfReplacedItem.hashCode()
    }

    override fun toString(): String {
        return "ReplaceResult(old=$oldItem, new=$newItem, indexOfReplacedItem=$indexOfReplacedItem)"
    }

}
