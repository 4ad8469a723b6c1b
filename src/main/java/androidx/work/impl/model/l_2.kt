package androidx.work.impl.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.R

/**
 * Multi-purpose holder: b selects the role of the instance and how c to f are read. As a view
 * binding, c is the layout's root and d to f its views in layout order; kind 7 is an empty pair.
 */
class l_2 @JvmOverloads constructor(
    @JvmField val b: Int,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
    @JvmField var e: Any? = null,
    @JvmField var f: Any? = null,
) {
    constructor(marker: Byte, kind: Int) : this(kind, null, null)

    constructor(root: View, first: View, second: View) : this(22, root, first, second)

    constructor(root: View, first: View, second: View, third: View) : this(23, root, first, second, third)

    companion object {
        /** Inflates the cropped card's image (d) into [parent], its root (c). */
        @JvmStatic
        fun h(inflater: LayoutInflater, parent: ViewGroup): l_2 {
            inflater.inflate(R.layout.view_cropped_card_image, parent)
            return l_2(26, parent, parent.findViewById(R.id.cropped_card_image))
        }
    }
}
