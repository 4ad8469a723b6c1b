package co.zenrivel.zenrivel.ui.activities

import android.os.Bundle
import co.zenrivel.zenrivel.fragments.BaseFragment

/**
 * Activity that shows the single fragment createFragment gives, filling the content view.
 */
abstract class BaseFragmentActivity<F : BaseFragment> : BaseActivity() {

    abstract fun createFragment(): BaseFragment

    @Suppress("UNCHECKED_CAST")
    val fragment: F?
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as? F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager; one that
        // finished in createFragment shows nothing.
        if (savedInstanceState == null) {
            val created = createFragment()
            if (!isFinishing) {
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, created, "InnerFragmentTag")
                    .commitNow()
            }
        }
    }
}
