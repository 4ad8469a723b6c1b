/*
 * Base for a lifecycle callback that ties an ApiManager and GoogleApiAvailability to a lifecycle
 * fragment and hears dialog cancels. The pending failure and the started flag sit in an atomic
 * reference and a volatile field, so writes on one thread are seen on others.
 */
package lifecycle;

import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.concurrent.atomic.AtomicReference;

/** Resolves connection failures for manager in fragment's activity once started. */
public abstract class LifecycleHelper extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public final Object fragment;
    public final ApiManager manager;
    public final GoogleApiAvailability availability;
    /**
     * Starts as null and holds one FailedConnection at a time.
     */
    public final AtomicReference<FailedConnection> failure = new AtomicReference<>();
    public volatile boolean started;

    public LifecycleHelper(LifecycleFragment fragment, ApiManager manager, GoogleApiAvailability availability) {
        super(fragment);
        this.fragment = fragment;
        this.manager = manager;
        this.availability = availability;
    }
}
