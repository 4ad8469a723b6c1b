package co.zenrivel.zenrivel.assessments.micro

/** Called when the question's dismiss control is clicked. */
fun interface MeChooseTest {
    fun onDismissClicked()
}
