package androidx.camera.video

/** The recording quality the app asks for. */
object h_2 {
    @JvmField
    val e: Quality = Quality.LOWEST
}
