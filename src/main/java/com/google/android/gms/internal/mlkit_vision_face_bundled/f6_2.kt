package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Rows for a product's description, one per sentence. */
object f6_2 {
    /**
     * Example: "Coaching. Goals.. Tracking." gives rows "Coaching", "Goals" and "Tracking". The rows
     * are not attached to [parent].
     */
    @JvmStatic
    fun a(inflater: LayoutInflater, description: String, parent: View): List<View> =
        description.split(".").filter { it.isNotBlank() }.map { feature ->
            (inflater.inflate(android.R.layout.simple_list_item_1, parent as? ViewGroup, false) as TextView)
                .apply { text = feature.trim() }
        }
}
