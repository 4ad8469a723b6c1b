package co.zenrivel.zenrivel.models

/** Whether the member may book coaches from the extended network. */
class ExtendedNetworkStatus(val status: Status) {
    enum class Status {
        ELIGIBLE,
        INELIGIBLE
    }

    companion object {
        @JvmField
        val ACTIVE = ExtendedNetworkStatus(Status.ELIGIBLE)

        @JvmField
        val INACTIVE = ExtendedNetworkStatus(Status.INELIGIBLE)
    }
}
