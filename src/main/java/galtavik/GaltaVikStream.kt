/*
 * Wraps an OpenTok Stream, exposing its id and naming it in toString.
 */
package galtavik

import com.opentok.android.Stream

class GaltaVikStream(val stream: Stream) {

    val streamId: String get() = stream.streamId

    override fun toString(): String {
        return "GaltaVikStream[${stream.streamId}]"
    }

}
