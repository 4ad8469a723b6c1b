package com.google.android.gms.internal.mlkit_vision_common

import android.app.Activity
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import co.zenrivel.zenrivel.R

/** Navigation lookups. */
object e3_2 {
    /** The NavController of the activity's navigation host (its `content` container). */
    @JvmStatic
    fun a(activity: Activity): NavController = Navigation.findNavController(activity, R.id.content)

    /** The NavController that [view] belongs to. */
    @JvmStatic
    fun b(view: View): NavController = Navigation.findNavController(view)
}
