package listener

/** Told the current value of an int source. */
interface IntValueListener {
    fun onValueChanged(value: Int)
}
