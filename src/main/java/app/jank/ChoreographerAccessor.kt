/*
 * Abstract pre-draw listener whose companion reflectively opens Choreographer's private
 * mLastFrameTimeNanos field so it can be read.
 */
package app.jank

import android.view.Choreographer
import android.view.ViewTreeObserver

internal abstract class ChoreographerAccessor : ViewTreeObserver.OnPreDrawListener {

    private companion object {
        val field = Choreographer::class.java
            .getDeclaredField("mLastFrameTimeNanos").apply {
                isAccessible = true
            }
        const val initialState = 0
    }
}
