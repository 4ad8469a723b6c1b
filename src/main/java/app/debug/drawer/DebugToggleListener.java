/*
 * Switch handler for debug drawer toggles that writes each choice into the given SharedPreferences
 * under a key picked by the type code. Most toggles store true when checked and remove the key
 * when unchecked, so a missing key means off. The web view toggle also applies its setting at
 * once, and the serialization toggle restarts the app so the change takes effect.
 */
package app.debug.drawer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.CompoundButton;

import co.zenrivel.zenrivel.App;
import co.zenrivel.zenrivel.MainNavGraphActivity;

import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals;
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph;

public final class DebugToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SharedPreferences preferences;

    public final int type;

    public DebugToggleListener(SharedPreferences sharedPreferences, int type) {
        this.type = type;
        this.preferences = sharedPreferences;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences sharedPreferences = this.preferences;
        switch (this.type) {
            case 0:
                if (isChecked) {
                    sharedPreferences.edit().putBoolean("FORCE_UPGRADE_REQUIRED_KEY", true).apply();
                    return;
                } else {
                    sharedPreferences.edit().remove("FORCE_UPGRADE_REQUIRED_KEY").apply();
                    return;
                }
            case 1: {
                if (isChecked) {
                    sharedPreferences.edit().putBoolean("WEB_VIEW_DEBUGGING_KEY", true).apply();
                } else {
                    sharedPreferences.edit().remove("WEB_VIEW_DEBUGGING_KEY").apply();
                }
                Context context = App.appContext;
                // Reads the value back from the debug preferences file instead of using isChecked,
                // so it reflects the toggle only if the given preferences are that same file.
                WebView.setWebContentsDebuggingEnabled(AppGlobals.context()
                        .getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        .getBoolean("WEB_VIEW_DEBUGGING_KEY", false));
                return;
            }
            case 2:
                if (isChecked) {
                    sharedPreferences.edit().putBoolean("FORCE_UPGRADE_NAG_KEY", true).apply();
                    return;
                } else {
                    sharedPreferences.edit().remove("FORCE_UPGRADE_NAG_KEY").apply();
                    return;
                }
            case 3:
                // Skips everything when the stored value already matches, so setting the switch to
                // its stored state does not restart the app.
                if (sharedPreferences.getBoolean("KOTLIN_SERIALIZATION_KEY", false) != isChecked) {
                    if (isChecked) {
                        // commit writes synchronously, which matters because the process exits
                        // right after; a write queued by apply could be lost.
                        sharedPreferences.edit().putBoolean("KOTLIN_SERIALIZATION_KEY", true).commit();
                    } else {
                        sharedPreferences.edit().remove("KOTLIN_SERIALIZATION_KEY").commit();
                    }
                    int requestCode = MainNavGraphActivity.REQUEST_CODE;
                    Context context = App.appContext;
                    // Relaunch the app and kill the current process so the new setting is picked up.
                    Intent launchIntent = MainNavGraph.restartIntent(AppGlobals.context());
                    // These flags start the relaunch in a fresh task and clear the old one.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Tags the launch with the cause of the restart.
                    launchIntent.putExtra("LaunchAfterAndroidKilledApp", "SerializationFrameworkChange");
                    AppGlobals.context().startActivity(launchIntent);
                    // Exits the process after starting the activity, so the next launch reads the
                    // new preference.
                    Runtime.getRuntime().exit(0);
                    return;
                }
                return;
            case 4:
                // Checked restores the default by dropping the stored override.
                if (isChecked) {
                    sharedPreferences.edit().remove("ENABLE_DEBUG_DRAWER_KEY").apply();
                    return;
                } else {
                    // Unchecked stores an explicit false, and this is the only toggle here that
                    // persists false.
                    sharedPreferences.edit().putBoolean("ENABLE_DEBUG_DRAWER_KEY", false).apply();
                    return;
                }
            default:
                // Any type other than 0 to 4 drives the forced NPS assessment flag.
                if (isChecked) {
                    sharedPreferences.edit().putBoolean("FORCE_NPS_ASSESSMENT", true).apply();
                    return;
                } else {
                    sharedPreferences.edit().remove("FORCE_NPS_ASSESSMENT").apply();
                    return;
                }
        }
    }
}
