package selection

import picker.PickedItem

/** Hears what a picker ends with. */
interface SelectionListener {
    fun onNoneSelected()

    fun onItemSelected(item: PickedItem?)

    fun onDismissed()
}
