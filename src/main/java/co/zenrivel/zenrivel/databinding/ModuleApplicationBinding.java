/*
 * Gives the application module of the debug drawer typed access to the eight buttons and three
 * check boxes of module_application. inflate creates the tree, optionally attaches it, and passes
 * the root to bind. bind finds each view, throws on the first one that is absent, and then builds
 * the binding. A binding made through bind therefore holds eleven non-null children and a root
 * that is a LinearLayout.
 */
package co.zenrivel.zenrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/**
 * Binds the debug drawer's application module: its buttons and check boxes.
 */
public final class ModuleApplicationBinding implements ViewBinding {
    /**
     * The inflated root. bind casts the view it is given to LinearLayout, so any other root type
     * fails at that cast.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button moduleApplicationButtonAbout;

    @NonNull
    public final Button moduleApplicationButtonClearPreferences;

    @NonNull
    public final Button moduleApplicationButtonCloseApp;

    /**
     * The day, night and system mode buttons are three separate views. Nothing in this binding
     * links them or keeps one of them selected.
     */
    @NonNull
    public final Button moduleApplicationButtonDayMode;

    @NonNull
    public final Button moduleApplicationButtonNightMode;

    @NonNull
    public final Button moduleApplicationButtonSystemMode;

    @NonNull
    public final Button moduleApplicationButtonRefresh;

    @NonNull
    public final Button moduleApplicationButtonTrigger;

    /**
     * The three check boxes are bound as views only. The binding neither reads nor writes their
     * checked state.
     */
    @NonNull
    public final CheckBox moduleApplicationCheckboxNag;

    @NonNull
    public final CheckBox moduleApplicationCheckboxRequired;

    @NonNull
    public final CheckBox moduleApplicationCheckboxWebViewDebugging;

    public ModuleApplicationBinding(@NonNull LinearLayout rootView, @NonNull Button moduleApplicationButtonAbout, @NonNull Button moduleApplicationButtonClearPreferences, @NonNull Button moduleApplicationButtonCloseApp, @NonNull Button moduleApplicationButtonDayMode, @NonNull Button moduleApplicationButtonNightMode, @NonNull Button moduleApplicationButtonSystemMode, @NonNull Button moduleApplicationButtonRefresh, @NonNull Button moduleApplicationButtonTrigger, @NonNull CheckBox moduleApplicationCheckboxNag, @NonNull CheckBox moduleApplicationCheckboxRequired, @NonNull CheckBox moduleApplicationCheckboxWebViewDebugging) {
        this.rootView = rootView;
        this.moduleApplicationButtonAbout = moduleApplicationButtonAbout;
        this.moduleApplicationButtonClearPreferences = moduleApplicationButtonClearPreferences;
        this.moduleApplicationButtonCloseApp = moduleApplicationButtonCloseApp;
        this.moduleApplicationButtonDayMode = moduleApplicationButtonDayMode;
        this.moduleApplicationButtonNightMode = moduleApplicationButtonNightMode;
        this.moduleApplicationButtonSystemMode = moduleApplicationButtonSystemMode;
        this.moduleApplicationButtonRefresh = moduleApplicationButtonRefresh;
        this.moduleApplicationButtonTrigger = moduleApplicationButtonTrigger;
        this.moduleApplicationCheckboxNag = moduleApplicationCheckboxNag;
        this.moduleApplicationCheckboxRequired = moduleApplicationCheckboxRequired;
        this.moduleApplicationCheckboxWebViewDebugging = moduleApplicationCheckboxWebViewDebugging;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout instance on every call, the one bind received.
        return rootView;
    }

    @NonNull
    public static ModuleApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root has no layout parameters from a
        // container until it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToParent false lets the inflater build layout
        // parameters from the parent's type without adding the view. The view is then added at
        // most once, by the addView below.
        View root = inflater.inflate(R.layout.module_application, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. parent must then be non-null, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleApplicationBinding bind(@NonNull View rootView) {
        // The lookups run in this fixed order, each searching the whole tree under rootView,
        // including rootView itself. The first id that finds nothing stops bind with a
        // NullPointerException whose message holds that id's resource name. For example, with both
        // refresh and trigger missing, only refresh is reported.
        Button moduleApplicationButtonAbout = rootView.findViewById(R.id.module_application_button_about);
        if (moduleApplicationButtonAbout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_button_about));
        }
        Button moduleApplicationButtonClearPreferences = rootView.findViewById(R.id.module_application_button_clear_preferences);
        if (moduleApplicationButtonClearPreferences == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_button_clear_preferences));
        }
        Button moduleApplicationButtonCloseApp = rootView.findViewById(R.id.module_application_button_close_app);
        if (moduleApplicationButtonCloseApp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_button_close_app));
        }
        Button moduleApplicationButtonDayMode = rootView.findViewById(R.id.module_application_button_day_mode);
        if (moduleApplicationButtonDayMode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_button_day_mode));
        }
        Button moduleApplicationButtonNightMode = rootView.findViewById(R.id.module_application_button_night_mode);
        if (moduleApplicationButtonNightMode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_button_night_mode));
        }
        Button moduleApplicationButtonSystemMode = rootView.findViewById(R.id.module_application_button_system_mode);
        if (moduleApplicationButtonSystemMode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_button_system_mode));
        }
        Button moduleApplicationButtonRefresh = rootView.findViewById(R.id.module_application_button_refresh);
        if (moduleApplicationButtonRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_button_refresh));
        }
        Button moduleApplicationButtonTrigger = rootView.findViewById(R.id.module_application_button_trigger);
        if (moduleApplicationButtonTrigger == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_button_trigger));
        }
        // Check boxes are looked up after all eight buttons, so a missing button is reported even
        // when a check box is also missing.
        CheckBox moduleApplicationCheckboxNag = rootView.findViewById(R.id.module_application_checkbox_nag);
        if (moduleApplicationCheckboxNag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_checkbox_nag));
        }
        CheckBox moduleApplicationCheckboxRequired = rootView.findViewById(R.id.module_application_checkbox_required);
        if (moduleApplicationCheckboxRequired == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_checkbox_required));
        }
        CheckBox moduleApplicationCheckboxWebViewDebugging = rootView.findViewById(R.id.module_application_checkbox_web_view_debugging);
        if (moduleApplicationCheckboxWebViewDebugging == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_application_checkbox_web_view_debugging));
        }
        // Arguments are passed in the constructor's parameter order, buttons first and then check
        // boxes. Swapping two views of the same type would still compile, so this order must match
        // the parameter list by hand.
        return new ModuleApplicationBinding((LinearLayout) rootView, moduleApplicationButtonAbout, moduleApplicationButtonClearPreferences, moduleApplicationButtonCloseApp, moduleApplicationButtonDayMode, moduleApplicationButtonNightMode, moduleApplicationButtonSystemMode, moduleApplicationButtonRefresh, moduleApplicationButtonTrigger, moduleApplicationCheckboxNag, moduleApplicationCheckboxRequired, moduleApplicationCheckboxWebViewDebugging);
    }
}
