/*
 * Holds one of two setups: database open arguments (context, name, callback and two flags), or a
 * camera source with a live value in d that starts at 0.
 */
package androidx.camera.camera2.internal

import app.models.DatabaseCallback
import com.google.android.gms.internal.mlkit_vision_common.I3_2

import android.content.Context

class l0_2 {
    @JvmField
    val c: Any?
    @JvmField
    val d: Any?
    @JvmField
    var e: Any? = null
    @JvmField
    var a: Boolean = false
    @JvmField
    var b: Boolean = false

    constructor(context: Context, name: String?, callback: DatabaseCallback, primaryFlag: Boolean, secondaryFlag: Boolean) {
        this.c = context
        this.d = name
        this.e = callback
        this.a = primaryFlag
        this.b = secondaryFlag
    }

    /**
     * Camera form: e stays null, both flags stay false, and d starts as MutableLiveData(0).
     */
    constructor(
        source: k_2,
        compat: androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat,
        executor: androidx.camera.core.impl.utils.executor.j_2
    ) {
        this.c = source
        I3_2.b(g_2(compat))
        this.d = androidx.lifecycle.MutableLiveData(0)
        // d is set before this object is handed to source.j inside k0_2, so anything that call
        // triggers already sees d.
        source.j(k0_2(this))
    }
}
