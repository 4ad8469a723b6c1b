/*
 * Streams a content or file URI into an OkHttp request body while reporting upload progress as a
 * percentage. The size comes from the UploadPayload and is declared up front by contentLength.
 * writeTo opens the URI through the app's content resolver, falling back to a plain file stream on
 * the URI's path. It then copies the stream to the sink in chunks and notifies the listener after
 * each chunk.
 */
package co.zenrivel.zenrivel.components

import android.net.Uri
import co.zenrivel.zenrivel.repositories.UploadPayload
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class ProgressRequestBody(
    private val mediaType: MediaType?,
    private val uploadPayload : UploadPayload,
    private val mListener: IntListener?,
) : RequestBody() {

    override fun contentLength(): Long = uploadPayload.length
    override fun contentType(): MediaType? = this.mediaType

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fileLength: Long = uploadPayload.length
        var uriPath: String = uploadPayload.uriPath

        // A Float, so that upload / fileLength divides in floating point: with 2,048 of 8,192
        // bytes sent, 0.25 * 100 gives 25.
        var upload = 0f
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

        var inputStream: InputStream? = null
       try {
           inputStream =
               AppGlobals.context().contentResolver.openInputStream(Uri.parse(uriPath)) ?: FileInputStream(Uri.parse(uriPath).path)

       } catch (filenotfound : FileNotFoundException) {
           // could be file:/// link
           try {
               // Reached only when the resolver throws FileNotFoundException; the parsed URI's
               // path is used as a filesystem path.
               inputStream = FileInputStream(Uri.parse(uriPath).path)
           } catch (e: Exception) {
            // On failure the error is logged and rethrown, so the request does not proceed
            // with an empty body.
            ErrorLogger().error("ProgressRequestBody", "File :" + uriPath + " error: "+e.message, false)
            throw IOException("File :" + uriPath + " error: " + e.message, e)
           }

       }
        // use closes the stream once copying ends, and also when a read or a sink write throws.
        inputStream?.use { stream ->
            var read: Int
            while (stream.read(buffer).also { read = it } != -1) {
                upload += read
                sink.write(buffer, 0, read)
                // Progress is reported after every chunk is written, so the listener can hear the
                // same percentage several times and reaches 100 only when the bytes read equal the
                // payload length.
                mListener?.onProgress(((upload / fileLength) * 100).toInt())
            }
        }
    }
}
