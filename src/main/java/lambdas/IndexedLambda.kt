package lambdas

import androidx.navigation.AnimBuilder
import co.zenrivel.zenrivel.R

/** A block [kind] selects; 26 gives a navigation the app's usual animations. */
class IndexedLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            26 -> (input as AnimBuilder).run {
                enter = R.anim.nav_enter
                exit = R.anim.nav_exit
                popEnter = R.anim.nav_pop_enter
                popExit = R.anim.nav_pop_exit
            }
            else -> Unit
        }
    }
}
