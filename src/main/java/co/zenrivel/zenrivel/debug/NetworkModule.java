/*
 * Inflates a debug-drawer panel with three checkboxes and a delay spinner, and binds each one to a
 * setting stored in the shared DebugPreferences instance. createView looks up every child view
 * first and throws if any is absent. It then sets each checkbox from its boolean key and gives
 * each one a NetworkToggleListener with a distinct index (0, 1 or 2). The spinner lists
 * RESPONSE_DELAYS, starts on the entry equal to the stored RESPONSE_DELAY_KEY value, and reports
 * changes through a DelayItemSelectedListener.
 */
package co.zenrivel.zenrivel.debug;

import co.zenrivel.zenrivel.R;

import app.debug.drawer.DebugPreferences;
import debugdrawer.DelayItemSelectedListener;
import app.debug.drawer.NetworkToggleListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.internal.mlkit_vision_common.J2_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NetworkModule extends AbstractModule {
    /**
     * Spinner entries in display order; a stored delay is preselected only if it equals one of
     * these values, otherwise entry 0 is shown.
     */
    public static final List RESPONSE_DELAYS = CollectionsKt.listOf(new Integer[]{0, 1, 2, 5, 10, 15, 20, 30, 60, 600});

    @Override
    public final LinearLayout createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Function0<Unit> caseInvoker) {
        // Stays 0 unless the stored delay matches a list entry.
        int selectedIndex = 0;
        View inflate = layoutInflater.inflate(2131558498, viewGroup, false);
        // i records the id currently being looked up, so the exception at the end can name
        // whichever view was missing.
        int i = R.id.responseDelaySpinner;
        Spinner spinner = (Spinner) J2_2.a(R.id.responseDelaySpinner, inflate);
        // Each null check must pass before the next lookup runs; a null at any level falls through
        // to the throw, with i still holding that view's id.
        if (spinner != null) {
            i = R.id.return401Toggle;
            CompoundButton compoundButton = (CheckBox) J2_2.a(R.id.return401Toggle, inflate);
            if (compoundButton != null) {
                i = R.id.return500Toggle;
                CompoundButton compoundButton2 = (CheckBox) J2_2.a(R.id.return500Toggle, inflate);
                if (compoundButton2 != null) {
                    i = R.id.return500WithProbabilityToggle;
                    CompoundButton compoundButton3 = (CheckBox) J2_2.a(R.id.return500WithProbabilityToggle, inflate);
                    if (compoundButton3 != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        // A single holder instance is read here and passed to all four listeners,
                        // so every control shares the same preferences.
                        DebugPreferences debugPreferences = (DebugPreferences) DebugPreferences.lazyInstance.getValue();
                        // Each box is checked before its listener is attached, so restoring the
                        // saved state does not fire the listener.
                        compoundButton2.setChecked(debugPreferences.getPreferences().getBoolean("RETURN_500_KEY", false));
                        compoundButton2.setOnCheckedChangeListener(new NetworkToggleListener(debugPreferences, 0));
                        SharedPreferences sharedPreferences = debugPreferences.getPreferences();
                        compoundButton3.setChecked(sharedPreferences.getBoolean("RETURN_RANDOM_500_KEY", false));
                        compoundButton3.setOnCheckedChangeListener(new NetworkToggleListener(debugPreferences, 1));
                        compoundButton.setChecked(sharedPreferences.getBoolean("RETURN_401_KEY", false));
                        compoundButton.setOnCheckedChangeListener(new NetworkToggleListener(debugPreferences, 2));
                        ArrayAdapter arrayAdapter = new ArrayAdapter(linearLayout.getContext(), 2131558501);
                        arrayAdapter.setDropDownViewResource(2131558500);
                        List list = RESPONSE_DELAYS;
                        arrayAdapter.addAll(list);
                        spinner.setAdapter(arrayAdapter);
                        // Defaults to 0 when the key is absent, which matches the first entry.
                        int i5 = sharedPreferences.getInt("RESPONSE_DELAY_KEY", 0);
                        // Select the stored delay, falling back to the first entry.
                        int size = list.size();
                        // Linear search for the stored value: a stored 5 matches index 3, while a
                        // stored 7 matches nothing and leaves index 0.
                        for (int i6 = 0; i6 < size; i6++) {
                            if (i5 == ((Number) list.get(i6)).intValue()) {
                                selectedIndex = i6;
                                break;
                            }
                        }
                        spinner.setSelection(selectedIndex);
                        spinner.setOnItemSelectedListener(new DelayItemSelectedListener(arrayAdapter, debugPreferences, 2));
                        return linearLayout;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the 401 toggle is missing, i
        // is return401Toggle and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
