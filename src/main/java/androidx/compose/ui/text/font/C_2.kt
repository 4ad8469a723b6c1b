package androidx.compose.ui.text.font

import android.graphics.Typeface

/** Makes the platform typeface of a generic family or of the default family. */
interface C_2 {
    fun k(context: GenericFontFamily, textStyle: v_2, i: Int): Typeface?

    fun n(fontLoadingStrategy: Int, fontSynthesis: v_2): Typeface?
}
