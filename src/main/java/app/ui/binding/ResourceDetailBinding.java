/*
 * Inflates the resource_detail layout and binds its toolbar, web view and completion footer, with
 * the FrameLayout root as getRoot. Unlike the bind-based classes, inflate does all three lookups
 * itself before checking any of them. It then wraps the toolbar in an a0_2 and passes everything
 * to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.a0_2;
import androidx.viewbinding.ViewBinding;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.BetterWebView;
import co.zenrivel.zenrivel.views.widgets.CompleteActivityFooterView;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

/** Binding of layout resource_detail: the toolbar (its BuToolbar in d) over the resource's web view. */
public final class ResourceDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rdContainer;
    @NonNull
    public final a0_2 resourceDetailToolbar;
    @NonNull
    public final BetterWebView resourceWebView;
    @NonNull
    public final CompleteActivityFooterView completeButton;

    public ResourceDetailBinding(@NonNull FrameLayout rdContainer, @NonNull a0_2 resourceDetailToolbar,
            @NonNull BetterWebView resourceWebView, @NonNull CompleteActivityFooterView completeButton) {
        this.rdContainer = rdContainer;
        this.resourceDetailToolbar = resourceDetailToolbar;
        this.resourceWebView = resourceWebView;
        this.completeButton = completeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rdContainer;
    }

    @NonNull
    public static ResourceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.resource_detail, parent, false);
        if (attachToParent) {
            // The root is attached before the lookups, so with attachToParent true it stays in
            // parent even when the check below throws.
            parent.addView(root);
        }
        BuToolbar toolbar = root.findViewById(R.id.resource_detail_toolbar);
        BetterWebView webView = root.findViewById(R.id.resource_web_view);
        CompleteActivityFooterView completeButton = root.findViewById(R.id.resource_complete_button);
        if (toolbar == null || webView == null || completeButton == null) {
            // All three are found first, then the reported id is chosen in toolbar, web view,
            // footer order; for example, with the toolbar present but both others missing, the
            // message names resource_web_view.
            int id = toolbar == null ? R.id.resource_detail_toolbar
                    : webView == null ? R.id.resource_web_view : R.id.resource_complete_button;
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The toolbar is passed as both of the first two arguments, followed by four nulls and 2.
        a0_2 toolbarBinding = new a0_2(toolbar, toolbar, null, null, null, null, 2);
        // The inflated root must be a FrameLayout for this cast to succeed.
        return new ResourceDetailBinding((FrameLayout) root, toolbarBinding, webView, completeButton);
    }
}
