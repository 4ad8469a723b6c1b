/*
 * Chooses a ConnectivityChecker for a Context. It returns an e_2 wrapping the system
 * ConnectivityManager when that service exists and ACCESS_NETWORK_STATE is granted. Otherwise it
 * returns the shared ConnectivityChecker.a.
 */
package coil3.network;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

public abstract class f_2 {
    public static final ConnectivityChecker a(Context context) {
        Context applicationContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) ContextCompat.getSystemService(applicationContext, ConnectivityManager.class);
        d_2 connectivityChecker = ConnectivityChecker.a;
        if (connectivityManager != null) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED, and any other result falls
            // through to the shared fallback.
            if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                try {
                    return new e_2(connectivityManager);
                } catch (Exception e) {
                    return connectivityChecker;
                }
            }
        }
        return connectivityChecker;
    }
}
