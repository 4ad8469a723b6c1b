/*
 * Pairs a capture Intent with its target file and Uri.
 */
package co.zenrivel.zenrivel.utils

import android.content.Intent

sealed class CaptureRequest2 {
    data class CaptureRequest(val intent: Intent, val fileAndUri: FileAndUri) : CaptureRequest2()
}
