/*
 * Creates a new, empty surface transaction on each call.
 */
package transactions

import android.view.SurfaceControl

/** Makes surface transactions. */
object TransactionFactory {
    @JvmStatic
    fun create(): SurfaceControl.Transaction = SurfaceControl.Transaction()
}
