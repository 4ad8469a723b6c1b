package B0

import android.text.Spannable

/** The text that emoji spans are added to. */
class G_2(@JvmField val a: Spannable) : Spannable by a {
    override fun toString(): String = a.toString()
}
