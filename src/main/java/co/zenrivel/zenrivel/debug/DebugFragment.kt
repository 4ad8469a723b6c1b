/*
 * Shows the debug panel as a dialog. It reads a serialized list of module classes from its
 * arguments under "MODULES_KEY" and creates each through its no-argument constructor. Each
 * module's view is stacked into the modules container in list order. Every module gets dismiss()
 * as its callback, so it can close the dialog. The binding exists only between onCreateView and
 * onDestroyView.
 */
package co.zenrivel.zenrivel.debug

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.databinding.FragmentDebugBinding
import co.zenrivel.zenrivel.utils.requireBundle
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog

class DebugFragment : BaseDialog() {
    /**
     * Non-null only between onCreateView and onDestroyView. It is set to null afterwards so the
     * destroyed view tree is not kept alive.
     */
    private var binding: FragmentDebugBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_debug, container, false)
        binding = FragmentDebugBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion holds because onViewCreated runs after onCreateView has assigned
        // the binding.
        val binding = this.binding!!
        binding.title.setOnClickListener { dismiss() }
        val bundle = requireBundle()
        // API 33 and above use the typed getSerializable. Older versions use the untyped call with
        // a safe cast. A missing key or a wrong type gives null, and then no modules are added.
        val modulesInput: ArrayList<*>? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> bundle.getSerializable("MODULES_KEY", ArrayList::class.java)
            else -> @Suppress("DEPRECATION") bundle.getSerializable("MODULES_KEY") as? ArrayList<*>
        }
        // Each element must be a Class with a no-argument constructor whose instance is an
        // AbstractModule. Otherwise the cast or the reflective call throws.
        modulesInput?.forEach { moduleClass ->
            val module = (moduleClass as Class<*>).getDeclaredConstructor().newInstance() as AbstractModule
            val modules = this.binding!!.modules
            val inflater = LayoutInflater.from(requireContext())
            // The lambda passed here closes this dialog when a module invokes its callback.
            val moduleView = module.createView(inflater, this.binding!!.modules) { dismiss() }
            modules.addView(moduleView)
        }
    }
}
