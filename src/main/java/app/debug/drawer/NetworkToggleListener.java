/*
 * Switch handler for debug drawer network toggles. Type 0 stores the forced 500 flag, type 1 the
 * random 500 flag, and any other type the 401 flag, each set to the switch's checked state in the
 * debug preferences.
 */
package app.debug.drawer;

import android.widget.CompoundButton;

import co.zenrivel.zenrivel.debug.NetworkModule;

import java.util.List;

public final class NetworkToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;

    public final DebugPreferences debugPreferences;

    public NetworkToggleListener(DebugPreferences debugPreferences, int type) {
        this.type = type;
        this.debugPreferences = debugPreferences;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugPreferences debugPreferences = this.debugPreferences;
        // The type is fixed at construction, so one instance always drives the same key.
        switch (this.type) {
            case 0:
                List list = NetworkModule.RESPONSE_DELAYS;
                // Unlike the other debug toggles, false is stored explicitly instead of removing
                // the key.
                debugPreferences.getPreferences().edit().putBoolean("RETURN_500_KEY", isChecked).apply();
                break;
            case 1:
                List list2 = NetworkModule.RESPONSE_DELAYS;
                debugPreferences.getPreferences().edit().putBoolean("RETURN_RANDOM_500_KEY", isChecked).apply();
                break;
            default:
                List list3 = NetworkModule.RESPONSE_DELAYS;
                debugPreferences.getPreferences().edit().putBoolean("RETURN_401_KEY", isChecked).apply();
                break;
        }
    }
}
