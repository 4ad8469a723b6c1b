/*
 * A dialog built on BaseDialog that inflates its own layout and assembles an m_2 binding from the
 * root and two RoundedButtons. It wires both buttons to UnavailableDialogClickListener, with
 * indexes 0 and 1. onCreateView must run before onViewCreated, because binding throws until
 * _binding is set.
 */
package co.zenrivel.zenrivel.utils.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.work.impl.model.m_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.mvvm.SwitchInvoker
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class ZendeskUnavailableDialog : BaseDialog() {

    private var _binding: m_2? = null
    /**
     * checkNotNull throws IllegalStateException while _binding is still null.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Must be assigned before it is read, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModel: SwitchInvoker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_zendesk_unavailable, container, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // A null lookup result throws NullPointerException naming the missing resource, so a
        // layout lacking either button fails at creation.
        val firstButton = J2_2.a(2131363602, rootView) as RoundedButton? ?: throw missingView(2131363602)
        val secondButton = J2_2.a(2131363603, rootView) as RoundedButton? ?: throw missingView(2131363603)
        val root = rootView as LinearLayout
        _binding = m_2(root, firstButton, secondButton, 9, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.e as RoundedButton).setOnClickListener(UnavailableDialogClickListener(this, 0))
        (binding.d as RoundedButton).setOnClickListener(UnavailableDialogClickListener(this, 1))
    }

}
