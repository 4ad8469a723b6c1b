/*
 * Declares six outward actions, each tied to the Android object it needs. A Context opens a custom
 * tab URL and a Fragment opens an app URL or an attachment chooser. A FragmentActivity opens the
 * Play Store or an update dialog built from AppSettings. An ActivityResultLauncher starts external
 * activities.
 */
package co.zenrivel.zenrivel.utils.external;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import config.AppSettings;

/**
 * Return type of EmojiMetadataReader.getInstance: the ways the app opens things outside itself,
 * which ExternalLauncher carries out.
 */
public interface MetadataSource {
    void openCustomTab(Context context, String url);

    void openAppUrl(Fragment fragment, String appUrl);

    void openPlayStore(FragmentActivity activity);

    void showUpdateDialog(FragmentActivity activity, AppSettings clusterConfig);

    void launchExternalActivity(Intent intent, ActivityResultLauncher<Intent> activityResultLauncher);

    void chooseAppForAttachment(Fragment fragment, String uri, String contentType, ActivityResultLauncher<Intent> activityResultLauncher);
}
