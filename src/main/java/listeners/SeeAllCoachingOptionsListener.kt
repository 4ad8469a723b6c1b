package listeners

/** Hears that the member asked to see every coaching option. */
fun interface SeeAllCoachingOptionsListener {
    fun onSeeAllCoachingOptionsClicked()
}
