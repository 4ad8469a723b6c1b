// Stand-in for the OpenTok Android SDK (not served by any registry here): the publishing side of
// an in-process session; its view is a plain View.
package com.opentok.android

import android.content.Context
import android.view.View

open class PublisherKit internal constructor(context: Context) {
    interface PublisherListener {
        fun onStreamCreated(publisher: PublisherKit, stream: Stream)
        fun onStreamDestroyed(publisher: PublisherKit, stream: Stream)
        fun onError(publisher: PublisherKit, error: OpentokError)
    }

    val view: View = View(context)
    val capturer: BaseVideoCapturer? = null
    internal var publisherListener: PublisherListener? = null
    internal var stream: Stream? = null
    internal var publishAudio = true
    internal var publishVideo = true
    private val styles = HashMap<String, String>()

    fun setPublisherListener(listener: PublisherListener?) { publisherListener = listener }
    fun setStyle(key: String, value: String) { styles[key] = value }

    fun setPublishAudio(value: Boolean) {
        publishAudio = value
        stream?.let { it.session.streamChanged(it, value, null) }
    }

    fun setPublishVideo(value: Boolean) {
        publishVideo = value
        view.visibility = if (value) View.VISIBLE else View.INVISIBLE
        stream?.let { it.session.streamChanged(it, null, value) }
    }
}
