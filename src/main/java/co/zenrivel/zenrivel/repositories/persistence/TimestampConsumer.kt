/*
 * An RxJava Consumer that writes the current wall-clock time in milliseconds into the AtomicLong
 * given to its first constructor for each Disposable it receives. ServiceFactory index 7 shares
 * that AtomicLong with the other pieces it builds.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.content.Context
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicLong

class TimestampConsumer : Consumer<Disposable> {
    @JvmField
    val state: Any

    constructor(lastTimestamp: AtomicLong) {
        state = lastTimestamp
    }

    constructor() {
        state = AppGlobals.context().getSharedPreferences("STORY_COACHING_PREFERENCES", Context.MODE_PRIVATE)
    }

    override fun accept(it : Disposable) = DateTime.now().toDate().time.let {
        time -> (state as AtomicLong).set(time)
    }
}
