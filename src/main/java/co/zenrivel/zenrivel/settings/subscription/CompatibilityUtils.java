/*
 * Reads typed values out of Bundles and Intents under fixed string keys, using the getters that
 * take an expected class, and wraps a few newer PackageManager, WebSettings and BoringLayout APIs.
 * Every method is static and stateless: the caller passes in the Bundle, Intent or platform object
 * and gets the value or result back. These class-checked getters and flag types exist only on
 * newer Android API levels, so callers must reach these methods only on such devices.
 */
package co.zenrivel.zenrivel.settings.subscription;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcelable;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.webkit.WebSettings;

import co.zenrivel.zenrivel.videochat.VideoChatInfo;
import co.zenrivel.zenrivel.webview.WebFragment;

import adapterstate.UpdateHandlerState;
import adapterstate.ViewBindingHandlerState;
import j3.WellBeingInsightsData;

import java.io.Serializable;

/**
 * Wrappers around typed Bundle and Intent getters and other newer platform APIs.
 */
public abstract class CompatibilityUtils {

    /**
     * Returns null when nothing is stored under the key. The result is typed Object, so callers
     * cast it to Uri themselves.
     */
    public static Object getUri(Bundle arguments) {
        return arguments.getParcelable("URI_KEY", Uri.class);
    }

    public static Object getLocation(Bundle arguments) {
        // This key is lowercase, unlike most keys here, and the writer must use exactly the same
        // spelling.
        return arguments.getParcelable("location", Location.class);
    }

    public static Serializable getVideoChatInfo(Intent intent) {
        // Uses the same key as getVideoChatInfoArg but reads it from the Intent's extras rather
        // than from an arguments Bundle.
        return intent.getSerializableExtra("VIDEO_CHAT_INFO_KEY", VideoChatInfo.class);
    }

    public static Serializable getVideoChatInfoArg(Bundle arguments) {
        return arguments.getSerializable("VIDEO_CHAT_INFO_KEY", VideoChatInfo.class);
    }

    public static Serializable getPreSessionNotification(Bundle arguments) {
        // The stored value must be the nested VideoChatInfo.PreSessionNotification type.
        return arguments.getSerializable("PRE_SESSION_NOTIFICATION_KEY", VideoChatInfo.PreSessionNotification.class);
    }

    public static Object getWellBeingInsights(Bundle arguments) {
        return arguments.getParcelable("WellBeingInsights", WellBeingInsightsData.class);
    }

    public static Serializable getWebViewArgs(Bundle arguments) {
        return arguments.getSerializable("ARG_KEY", WebFragment.WebViewArgs.class);
    }

    public static Object getLayoutManagerState(Bundle arguments) {
        // Asks only for Parcelable, so whatever layout-manager state was saved comes back without
        // a narrower type check.
        return arguments.getParcelable("LAYOUT_MANAGER_SAVED_INSTANCE_STATE_KEY", Parcelable.class);
    }

    public static Object getUpdateHandlerState(Bundle arguments) {
        return arguments.getParcelable("UPDATE_HANDLER_SAVED_INSTANCE_STATE_KEY", UpdateHandlerState.class);
    }

    public static Object getViewBindingHandlerState(Bundle arguments) {
        return arguments.getParcelable("VIEW_BINDING_HANDLER_SAVED_INSTANCE_STATE_KEY", ViewBindingHandlerState.class);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // Reads the Messenger that a client put into the Intent's extras.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Serializable getScrollToPlanArgs(Bundle arguments) {
        // The value stored under this key must be a SubscriptionArgs, and it is returned typed as
        // Serializable.
        return arguments.getSerializable("ARGS_SCROLL_TO_PLAN_WITH_SESSION_COUNT", SubscriptionArgs.class);
    }

    /**
     * Fetches activity information with the specified name.
     */
    public static void queryActivityInfo(PackageManager packageManager, ComponentName componentName,
            PackageManager.ComponentInfoFlags flags) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no activity matches componentName, and callers must
        // handle it.
        packageManager.getActivityInfo(componentName, flags);
    }

    /**
     * Enables algorithmic darkening.
     */
    public static void enableAlgorithmicDarkening(WebSettings webSettings) {
        // Allows the WebView to darken web pages algorithmically when the app uses a dark theme.
        webSettings.setAlgorithmicDarkeningAllowed(true);
    }

    /**
     * Creates a BoringLayout with unit spacing and fallback line spacing enabled.
     */
    public static BoringLayout createBoringLayout(
            CharSequence charSequence,
            TextPaint textPaint,
            int width,
            Layout.Alignment alignment,
            BoringLayout.Metrics metrics,
            boolean includePad,
            TextUtils.TruncateAt truncateAt,
            int ellipsizedWidth) {
        // A spacing multiplier of 1.0 and an extra of 0.0 keep the font's natural line height. The
        // final true turns on fallback line spacing so that taller fallback-font glyphs are not
        // clipped.
        return new BoringLayout(
                charSequence,
                textPaint,
                width,
                alignment,
                1.0F,
                0.0F,
                metrics,
                includePad,
                truncateAt,
                ellipsizedWidth,
                true);
    }

    /**
     * Measures the display text to see if it is boring.
     */
    public static BoringLayout.Metrics measureBoringText(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDir) {
        // Returns null when the text is not boring, for example when it contains a line break.
        // Passing null metrics makes isBoring allocate a new Metrics object, and the true flag
        // matches createBoringLayout's fallback spacing.
        return BoringLayout.isBoring(charSequence, textPaint, textDir, true, null);
    }

    /**
     * Returns empty query flags for component information.
     */
    public static PackageManager.ComponentInfoFlags defaultComponentInfoFlags() {
        // A flag value of 0 asks for no optional data.
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    /**
     * Returns empty query flags for application information.
     */
    public static PackageManager.ApplicationInfoFlags defaultApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    /**
     * Returns empty query flags for resolve information.
     */
    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
