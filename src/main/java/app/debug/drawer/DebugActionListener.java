/*
 * Click handler for debug drawer buttons, with one action per instance chosen by the type code
 * passed in. The actions are: throw a crash, store a bad session, resend the current session,
 * clear the coaching preferences, clear cookies, or enable the debug flags.
 */
package app.debug.drawer;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;

import app.auth.AuthManager;
import app.flags.DebugFlags;
import app.network.serialization.AuthToken;
import app.serialization.LambdaDispatcher;

import co.zenrivel.zenrivel.App;

import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals;

public final class DebugActionListener implements View.OnClickListener {

    public final int type;

    public DebugActionListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                throw new RuntimeException("Test Exception initiated from debug drawer. Ignore me");
            case 1:
                // Replaces the session with literal bad token strings and zero for both long
                // fields.
                AuthManager.getInstance().saveSession(new AuthToken("badAccess", "Bearer", "badRefresh", 0L, 0L), "badClusterConfigAlias");
                return;
            case 2: {
                AuthToken authToken = AuthManager.getInstance().getAuthToken();
                String clusterConfigAlias = AuthManager.getInstance().getClusterConfigAlias();
                LambdaDispatcher dispatcher = new LambdaDispatcher(2);
                // Runs only when both a token and an alias exist; otherwise the click does
                // nothing.
                if (authToken != null && clusterConfigAlias != null) {
                    dispatcher.invoke(authToken, clusterConfigAlias);
                }
                return;
            }
            case 3: {
                Context context = App.appContext;
                AppGlobals.context().getSharedPreferences("STORY_COACHING_PREFERENCES", Context.MODE_PRIVATE).edit().clear().apply();
                return;
            }
            case 4:
                // No callback is passed, so completion is not observed.
                CookieManager.getInstance().removeAllCookies(null);
                return;
            // Any type other than 0 to 4 enables the debug flags.
            default:
                DebugFlags.getInstance().setEnabled(true);
                return;
        }
    }
}
