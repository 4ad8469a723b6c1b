/*
 * Builds debug controls that act on a SessionDetailsFragment. The fragment is found among the
 * child fragments of the fragment in R.id.content of the current activity. Reload detaches and
 * reattaches it so its view is rebuilt, and Arguments shows its argument Bundle in a long toast.
 * Both then call callback, which DebugFragment supplies as dismiss.
 */
package co.zenrivel.zenrivel.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.databinding.ModuleSessionDetailsBinding
import co.zenrivel.zenrivel.sessions.details.SessionDetailsFragment

class SessionDetailsModule : AbstractModule() {

    override fun createView(inflater: LayoutInflater, root: ViewGroup, callback: () -> Unit): LinearLayout {
        val view = inflater.inflate(R.layout.module_session_details, root, false)
        val binding = ModuleSessionDetailsBinding.bind(view)

        binding.moduleSessionDetailsButtonReload.setOnClickListener { v ->
            val fragment = findSessionDetailsFragment(v)
            // Detach then attach in one transaction destroys and recreates the fragment's view
            // while keeping the same instance and arguments. commit() runs the transaction
            // asynchronously.
            fragment.parentFragmentManager.beginTransaction().detach(fragment).attach(fragment).commit()
            callback()
        }

        binding.moduleSessionDetailsButtonArguments.setOnClickListener { v ->
            Toast.makeText(v.context, findSessionDetailsFragment(v).arguments.toString(), Toast.LENGTH_LONG).show()
            callback()
        }

        return binding.root
    }

    /**
     * Requires the activity to be a FragmentActivity, a fragment in R.id.content, and a
     * SessionDetailsFragment among its children. If any step is missing, the cast or the non-null
     * assertion throws.
     */
    fun findSessionDetailsFragment(view: View): SessionDetailsFragment {
        return (findActivity(view) as FragmentActivity)
                .supportFragmentManager.findFragmentById(R.id.content)!!
                .childFragmentManager.fragments.firstOrNull {
                    it is SessionDetailsFragment
                } as SessionDetailsFragment
    }

}
