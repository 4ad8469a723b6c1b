// Stand-in for the OpenTok Android SDK (not served by any registry here): a stream published in
// an in-process session; its audio and video flags follow the publisher's.
package com.opentok.android

class Stream internal constructor(
    internal val session: Session,
    val streamId: String,
    val connection: Connection,
    internal val publisher: PublisherKit,
) {
    enum class StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }

    val streamVideoType: StreamVideoType get() = StreamVideoType.StreamVideoTypeCamera
    val videoWidth: Int get() = publisher.view.width
    val videoHeight: Int get() = publisher.view.height

    fun hasAudio(): Boolean = publisher.publishAudio
    fun hasVideo(): Boolean = publisher.publishVideo

    override fun toString(): String = "Stream[$streamId]"
}
