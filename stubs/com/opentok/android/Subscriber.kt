// Stand-in for the OpenTok Android SDK (not served by any registry here): a subscriber to one
// stream of an in-process session.
package com.opentok.android

import android.content.Context

class Subscriber private constructor(context: Context, stream: Stream) : SubscriberKit(context, stream) {
    class Builder(private val context: Context, private val stream: Stream) {
        fun build(): Subscriber = Subscriber(context, stream)
    }
}
