package androidx.work.impl.model

import android.view.View
import cache.PrimaryCache
import cache.SecondaryCache
import androidx.camera.camera2.internal.a0_2
import co.zenrivel.zenrivel.R

/**
 * Multi-purpose holder: b selects the role of the instance and how c and d are read. Kind 2 is the
 * analytics user state (c: the server feature names, d: whether the member has a primary coach);
 * view kinds (20, 22 to 25) hold a layout's root in c and its main child view or binding in d.
 * Kind 10 is the strong level of the image memory cache (c: its maximum size in bytes, d: the weak
 * level behind it).
 */
class e_2(
    @JvmField val b: Int,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
) : PrimaryCache {
    constructor(maxSize: Long, secondary: SecondaryCache) : this(10, maxSize, secondary)

    companion object {
        /**
         * Binds an item_resources card: c is the card, d binds its content (c: the content layout,
         * d: verb icon, e: description, f: image, g: duration, h: title).
         */
        @JvmStatic
        fun p(view: View): e_2 {
            fun find(id: Int): View = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val content = a0_2(
                find(R.id.resource_content),
                find(R.id.resource_verb_icon),
                find(R.id.resource_description),
                find(R.id.resource_image),
                find(R.id.resource_duration),
                find(R.id.resource_title),
                2,
            )
            return e_2(24, view, content)
        }

        /** Binds a whole-person traits card: c is the card, d its top traits view. */
        @JvmStatic
        fun o(view: View): e_2 = e_2(
            25,
            view,
            view.findViewById(R.id.insights_top_traits)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.insights_top_traits)),
        )
    }
}
