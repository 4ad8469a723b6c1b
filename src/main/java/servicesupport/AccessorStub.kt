package servicesupport

/** The local side of the account accessor interface. */
object AccessorStub {
    @JvmField
    val code: Int = 0
}
