package co.zenrivel.zenrivel.home.goalactions

import android.os.Bundle
import co.zenrivel.zenrivel.R
import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2
import app.ui.binding.FragmentGoalActionsBinding

class GoalActionsFragmentCallback(
    private val fragment: GoalActionsFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // kind selects one of three actions. Any value other than 0 or 1 takes the delayed-post
        // branch.
        when (kind) {
            0 -> L_2.a(fragment).c()
            1 -> {
                val navController = L_2.a(fragment)
                val bundle = Bundle().apply {
                    // The all-goal-actions destination is opened in full-screen mode.
                    this.putBoolean("IS_IN_FULL_SCREEN", true)
                }
                val optionsBuilder = T1.C_2()
                androidx.compose.material3.b_2.x(optionsBuilder)
                val options = optionsBuilder.a
                options.a = optionsBuilder.b
                options.b = optionsBuilder.c
                options.c = optionsBuilder.d
                // Every option is copied from the builder except d, which is always false here.
                options.d = false
                options.e = optionsBuilder.e
                // The list post runs 250 ms later. fragment.binding must be non-null when this
                // callback fires, or the !! throws.
                navController.b(R.id.to_all_goal_actions, bundle, options.a())
            }
            else -> (fragment.binding!! as FragmentGoalActionsBinding).recyclerView.postDelayed(
                DownloadHandler(
                    fragment,
                    1
                ), 250
            )
        }
    }
}
