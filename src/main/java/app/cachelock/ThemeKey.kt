/*
 * Pairs a Resources.Theme with an Int id; data-class equality and hashing use both.
 */
package app.cachelock

import android.content.res.Resources

data class ThemeKey(val theme: Resources.Theme, val id: Int) {
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
