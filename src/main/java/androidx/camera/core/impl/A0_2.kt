package androidx.camera.core.impl

/** A camera use case's options once built. */
interface A0_2 {
    companion object {
        /** The option naming the kind of capture a use case makes. */
        @JvmField
        val E0: Config.Option<UseCaseConfigFactory.CaptureType> = UseCaseConfig.OPTION_CAPTURE_TYPE
    }
}
