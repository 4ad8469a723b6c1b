package insets

import androidx.core.view.WindowInsetsCompat

/**
 * The insets listener a fragment registers with its activity when it applies no insets itself.
 */
class DefaultInsetsListener(private val kind: Int) : (WindowInsetsCompat) -> Unit {
    override fun invoke(insets: WindowInsetsCompat) {
    }
}
