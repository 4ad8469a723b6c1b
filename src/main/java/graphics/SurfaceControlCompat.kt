package graphics

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

/** Surface control calls of newer API levels. */
object SurfaceControlCompat {
    /** Applies the transaction with the next frame the surface draws. */
    @JvmStatic
    fun applyTransaction(surfaceControl: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) {
        surfaceControl.applyTransactionOnDraw(transaction)
    }
}
