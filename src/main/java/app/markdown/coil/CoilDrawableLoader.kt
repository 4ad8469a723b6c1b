/*
 * Loads markdown AsyncDrawables through a Coil ImageLoader and keeps each in-flight request's
 * Disposable in the shared MarkwonCoilPlugin.requests map, keyed by drawable. Method c starts a
 * load whose result goes to an AsyncDrawableTarget, a removes and disposes the tracked request,
 * and d does nothing.
 */
package app.markdown.coil

import W9.e_2
import app.target.AsyncDrawableTarget
import coil.ImageLoader
import coil.request.ImageRequest
import io.noties.markwon.image.AsyncDrawable
import java.util.concurrent.atomic.AtomicBoolean
import telemetry.util.PermissionCallback

class CoilDrawableLoader(
    val imageLoader: ImageLoader,
    val config: PermissionCallback
) : e_2() {

    override fun c(drawable: AsyncDrawable) {
        val loaded = AtomicBoolean(false)
        val callback = AsyncDrawableTarget(drawable, loaded)
        // The drawable's a value becomes the request data, and the config's context builds the
        // request.
        val request = ImageRequest.Builder(config.context)
            .data(drawable.a)
            .build()
            .newBuilder()
            .target(callback)
            .build()

        val disposable = imageLoader.enqueue(request)
        // the target shares the flag; the request is only tracked while the flag is still unclaimed
        if (!loaded.get()) {
            loaded.set(true)
            MarkwonCoilPlugin.requests[drawable] = disposable
        }
    }

    override fun a(drawable: AsyncDrawable) {
        // A drawable with no tracked request makes this a no-op through the safe call.
        MarkwonCoilPlugin.requests.remove(drawable)?.dispose()
    }

    override fun d(drawable: AsyncDrawable) {
        // no placeholder is provided
    }
}
