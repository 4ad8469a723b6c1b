package androidx.customview.widget

/** A helper the custom views share. */
interface d_2
