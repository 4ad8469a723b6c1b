/*
 * Gathers many small interface callbacks into one class whose only constructor value, variant, is
 * read solely by zza. Most overrides are empty or return fixed values. The ones that do work are
 * apply, which wraps a Map in a read-only view, and h, which clones a Drawable through its
 * constant state. Also among them are n, which builds a MultiTypeHandler from looked-up
 * components, and zza, which reads one configuration value picked by variant. No method here
 * changes state, so calls need no particular order.
 */
package app.config.flags

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.camera.camera2.internal.a0_2
import androidx.core.text.PrecomputedTextCompat
import androidx.core.util.Preconditions
import app.animation.Keyframe
import app.animation.KeyframeProvider
import app.components.ComponentFactory
import app.components.ComponentKey
import app.core.SdkCore
import app.datastore.DataStore
import app.datastore.ReadCallback
import app.dispatch2.MultiTypeHandler
import app.platform.VersionInfo
import app.render.DrawableCopier
import app.resources.ResourceCallback
import com.datadog.android.ndk.internal.NdkCrashHandler.ReportTarget
import com.datadog.android.rum.tracking.m_2
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.measurement.internal.B_2
import com.google.android.gms.measurement.internal.z_2
import com.google.common.base.o_2
import java.util.Collections

/**
 * In zza, variant values 17 through 26 select specific branches, and every other number falls
 * through to the default branch.
 */
open class FlagProvider(
    @JvmField val variant: Int
) : ComponentFactory, KeyframeProvider, DrawableCopier, androidx.camera.core.impl.utils.d_2,
    androidx.customview.widget.c_2, DataStore, com.datadog.android.ndk.internal.e_2, m_2,
    z_2, o_2, ResourceCallback {
    override fun a(context: Context) {
    }

    /**
     * A non-Map argument throws ClassCastException; the returned view still reflects later changes
     * to the original map but rejects writes.
     */
    override fun apply(o: Any?): Any? {
        return Collections.unmodifiableMap(o as Map<*, *>)
    }

    override fun b(closeMethodName: String?) {
        // Throws NullPointerException with this message when the name is null; otherwise nothing
        // happens.
        Preconditions.checkNotNull(closeMethodName, "CloseMethodName must not be null.")
    }

    override fun c() {
    }

    override fun close() {
    }

    override fun d(
        context: String,
        status: ReadCallback,
        urlStateListener: com.datadog.android.core.internal.persistence.g_2,
    ) {
    }

    override fun e(context: SdkCore?, status: Context) {
    }

    override fun f(key: com.datadog.android.core.internal.d_2?, dest: ReportTarget) {
    }

    /**
     * Check if a [CharSequence] is a [PrecomputedTextCompat].
     *
     * @param charSequence the CharSequence to be checked
     */
    fun isPrecomputedText(charSequence: CharSequence): Boolean {
        if (charSequence is PrecomputedTextCompat) {
            return true
        }

        return false
    }

    override fun h(memory: Drawable, line: Resources): Drawable? {
        // Drawables without a constant state cannot be copied this way, so null is returned
        // instead.
        val ol: Drawable.ConstantState? = memory.getConstantState()
        if (ol != null) {
            // The copy shares the constant state but is resolved against the given Resources.
            return ol.newDrawable(line)
        }

        return null
    }

    override fun i(o: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * Always reports empty, since no method in this class stores anything.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    override fun k(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun m(
        key: String,
        coordinates: Any?,
        registry: com.datadog.android.core.persistence.b_2,
    ) {
    }

    override fun n(sig: a0_2): Any? {
        // Components registered under the VersionInfo key are fetched through sig.d and passed
        // straight to the MultiTypeHandler constructor.
        val components = sig.d(ComponentKey.of(VersionInfo::class.java))
        return MultiTypeHandler(components)
    }

    override fun o(f: Float): Boolean {
        return false
    }

    override fun p(inputUrl: String, callback: com.datadog.android.norlavo.internal.resources.b_2) {
    }

    override fun q(): Float {
        return 1.0f
    }

    override fun r(): Float {
        return 0.0f
    }

    override fun s(output: Exception) {
    }

    override fun zza(): Any? {
        // Every branch except 20 first touches B_2.a. Every branch casts a holder's get() result
        // and discards it, then casts one flag's b() value, so a wrong type throws
        // ClassCastException. Result types differ by branch: Boolean, Int, Long or String?.
        when (this.variant) {
            17 -> {
                B_2.a
                b3_2.c.b.get() as c3_2 as d3_2
                return d3_2.c.b() as Boolean
            }
            18 -> {
                B_2.a
                M2_2.c.get() as O2_2
                // The toInt() narrowing keeps only the low 32 bits, so 4294967297L becomes 1;
                // branches 21 and 24 do the same.
                return (O2_2.f0.b() as Long).toInt()
            }
            19 -> {
                B_2.a
                C3_2.c.get() as E3_2
                return E3_2.h.b() as Boolean
            }
            20 -> {
                S2_2.c.b.get() as T2_2 as U2_2
                return U2_2.a.b() as Boolean
            }
            21 -> {
                B_2.a
                M2_2.c.get() as O2_2
                return (O2_2.n0.b() as Long).toInt()
            }
            22 -> {
                B_2.a
                M2_2.c.get() as O2_2
                // Unlike branches 18, 21 and 24, this one returns the Long unconverted.
                return O2_2.I.b() as Long
            }
            23 -> {
                B_2.a
                M2_2.c.get() as O2_2
                return O2_2.e0.b() as Long
            }
            24 -> {
                B_2.a
                M2_2.c.get() as O2_2
                return (O2_2.p0.b() as Long).toInt()
            }
            25 -> {
                B_2.a
                z3_2.c.get() as B3_2
                return B3_2.e.b() as Long
            }
            26 -> {
                B_2.a
                M2_2.c.get() as O2_2
                // Casting to String? lets a null flag value come back as null.
                return O2_2.f.b() as String?
            }

            else -> {
                // Any variant outside 17..26, including negatives, lands here.
                B_2.a
                M2_2.c.get() as O2_2
                return O2_2.Y.b() as String?
            }
        }
    }

    companion object Flags {
        @JvmStatic
        fun conversationBundle(id: Long): Bundle {
            return Bundle().apply {
                putLong("CONVERSATION_ID_TAG", id)
            }
        }
    }
}
