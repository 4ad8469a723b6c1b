package co.zenrivel.zenrivel.components

import android.content.Context
import app.dispatch3.A_2
import app.upload2.FileUploadData
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

class UriRequestBody(
    private val uploadInfo: FileUploadData,
    private val context: Context,
    private val listener: A_2
) : RequestBody() {

    override fun contentLength(): Long {
        return uploadInfo.size
    }

    override fun contentType(): MediaType? {
        return uploadInfo.mimeType.toMediaTypeOrNull()
    }

    /**
     * The loop has a few notable moments:
     * 1. We will calculate the percentage of uploading via the content length and the
     *    currently uploaded bytes:
     *    `((uploaded / fileLength) * 100).toInt()`
     * 2. Then we need to push this percentage somewhere, so it is passed to the listener.
     * 3. Then we will keep track of how many bytes were uploaded with such expression:
     *    `uploaded += bytesRead`.
     */
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fileLength: Long = uploadInfo.size
        var uploaded = 0f

        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

        // use closes the stream on return or on exception. If the resolver returns null, nothing
        // is written and no progress is reported.
        context.contentResolver.openInputStream(uploadInfo.uri)?.use { inputStream ->
            var bytesRead = 0
            while (inputStream.read(buffer)
                    .also { bytesRead = it } != -1
            ) {
                uploaded += bytesRead.toFloat()
                // Only the bytesRead prefix is written, because the last read can fill the buffer
                // partly.
                sink.write(buffer, 0, bytesRead)

                // Float division, so 500 of 2000 bytes gives 25. With a size of 0 the ratio is
                // Infinity and toInt() yields Int.MAX_VALUE.
                val percentage = ((uploaded / fileLength) * 100).toInt()
                listener.b(percentage)
            }
        }
    }
}
