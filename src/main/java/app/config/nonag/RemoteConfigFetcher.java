/*
 * Starts a single Firebase Remote Config fetch-and-activate when the event first gains an active
 * observer. onActive takes the remote config instance out of the source's dispatcher and builds
 * the fetch with the stored minimum interval and an extended header map. It then chains activation
 * and hands completion to a listener that holds a callback on the source.
 */
package app.config.nonag;

import androidx.work.impl.model.v_2;

import app.dispatch4.ValueDispatcher;
import app.factories.SwitchCallback;
import app.fetching.FetchContinuation;
import app.lifecycle.SingleLiveEvent;
import app.listeners.CompleteListener;
import app.remoteconfig.FetchHandler;
import app.remoteconfig.FetchMetadata;
import app.tasks.TaskImpl;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.d_2;
import com.google.firebase.remoteconfig.e_2;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler$FetchType;

import java.util.HashMap;

public final class RemoteConfigFetcher extends SingleLiveEvent {

    public final v_2 configSource;

    public boolean fetched;

    public RemoteConfigFetcher(v_2 configSource) {
        this.configSource = configSource;
    }

    @Override
    public void onActive() {
        super.onActive();
        // Later activations skip all of this, so each instance starts at most one fetch; the flag
        // is set only after the chain is built.
        if (this.fetched) {
            return;
        }
        v_2 source = this.configSource;
        source.getClass();
        SwitchCallback switchCallback = new SwitchCallback(source, 19);
        ValueDispatcher dispatcher = (ValueDispatcher) source.c;
        dispatcher.getClass();
        e_2 remoteConfig = (e_2) dispatcher.value;
        FetchHandler fetchHandler = remoteConfig.e;
        FetchMetadata metadata = fetchHandler.metadata;
        long defaultInterval = FetchHandler.defaultMinimumFetchInterval;
        // A stored interval in seconds wins, and the handler's default applies only when none was
        // saved.
        long minimumFetchInterval = metadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        // The headers are copied so that adding the fetch-type header leaves the handler's own map
        // unchanged.
        HashMap map = new HashMap(fetchHandler.customHeaders);
        map.put("X-Firebase-RC-Fetch-Type", ConfigFetchHandler$FetchType.BASE.getValue() + "/1");
        Task cachedTask = fetchHandler.configsCache.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval, map);
        // Fetch, then activate the fetched config once the fetch succeeds.
        TaskImpl fetchTask = cachedTask.g(fetchHandler.executor, fetchContinuation)
                .n(com.google.firebase.concurrent.h_2.a(), new com.google.android.material.carousel.a_2(17));
        d_2 activateContinuation = new d_2(remoteConfig);
        fetchTask.n(remoteConfig.b, activateContinuation).b(new CompleteListener(8, switchCallback, dispatcher));
        this.fetched = true;
    }
}
