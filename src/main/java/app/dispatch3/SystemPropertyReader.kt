/*
 * Runs the getprop binary for one key, returns the first line it prints, and logs any exception
 * instead of throwing it.
 */
package app.dispatch3

import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.Priority

object SystemPropertyReader {
    // Reads an Android system property through the getprop binary; returns "" on failure.
    fun getSystemProperty(key: String): String {
        try {
            val systemPropertyProcess = Runtime.getRuntime().exec(arrayOf("/system/bin/getprop", key))
            try {
                // Only the first output line is read, and the reader is closed afterwards.
                return systemPropertyProcess.inputStream.bufferedReader().use { it.readLine() }
            } finally {
                // Runs whether reading succeeds or throws, so the child process is ended either
                // way.
                systemPropertyProcess.destroy()
            }
        } catch (e: Exception) {
            with(BrazeLogger) {
                // Logs at error priority with the exception attached, using this object as the tag
                // source.
                this@SystemPropertyReader.brazelog(Priority.E, e) {
                    "Caught exception while trying to read BrazeLogger tag from system properties."
                }
            }
        }
        return ""
    }
}
