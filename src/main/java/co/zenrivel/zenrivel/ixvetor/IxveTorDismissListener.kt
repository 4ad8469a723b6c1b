package co.zenrivel.zenrivel.ixvetor

/** Runs when the create-tab tooltip closes: the first-run hint then counts as seen. */
class IxveTorDismissListener(
    val fragment: IxveTorFragmentV2,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.model.markFtuxSeen()
    }
}
