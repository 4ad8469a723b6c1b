/*
 * A Runnable whose integer tag b picks one of many unrelated tasks, and whose fields c and d carry
 * the two objects that task casts to its expected types. The constructors set the tag and the
 * payloads: the general one stores them in order, the four-argument one swaps them, and two
 * fixed-tag constructors build tag 16 and tag 11 instances. run switches on the tag, delegating
 * tags 10 and 14 to the private helpers a and b, and sends any tag not listed to the default
 * branch that records constrained WorkManager work. Each payload must have the type its tag
 * expects, or run fails with a ClassCastException.
 */
package com.google.common.util.concurrent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.View;
import android.widget.ProgressBar;

import androidx.camera.camera2.internal.a0_2;

import actions.PostedAction;
import chains.ChainedFuture;
import checks.Checks;
import chains.FutureChain;
import clients.ClientCallbacks;
import delays.DelayedTracker;
import dialogs.UpdateCallback;
import events.EventDispatcher;
import events.PendingEvent;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import face.FaceDetectorHolder;
import io.ktor.client.plugins.api.StateHolder;
import lifecycle.ApiKey;
import lifecycle.ApiManager;
import lifecycle.ClientConnection;
import lifecycle.FailedConnection;
import lifecycle.LifecycleState;
import lifecycle.LifecycleHelper;
import lifecycle.SignInCallback;
import tasks.LogTask;
import messaging.ConnectionTask;
import messaging.PendingRequest;
import messaging.ServiceConnection;
import playstatus.ConnectionStatus;
import playstatus.UpdateState;
import refs.RefAction;
import refs.RefRegistry;
import schedulers.ConstraintScheduler;
import sequencing.SerialExecutor;
import servicesupport.AccessorStub;
import servicesupport.AccountAccessor;
import servicesupport.AccountResponse;
import servicesupport.BinderProxy;
import servicesupport.ErrorMessages;
import signin.SignInResult;
import tasks.ResultSource;
import triggers.TriggerCallback;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.internal.mlkit_vision_face.E4_2;
import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzkt;
import com.google.android.gms.internal.mlkit_vision_face_bundled.A5_2;
import com.google.android.gms.measurement.internal.I0_2;
import com.google.android.gms.measurement.internal.k0_2;
import com.google.android.gms.measurement.internal.k1_2;
import com.google.mlkit.common.MlKitException;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;

import kotlinx.coroutines.Job;

public final class H_2 implements Runnable {
    /**
     * Task selector read by run and toString; being final, an instance always performs the same
     * task.
     */
    public final int b;
    /**
     * First payload; its type depends on b, for example a future for tag 0 or a work id String for
     * the default branch.
     */
    public final Object c;
    /**
     * Second payload, usually the receiver or callback of the task chosen by b.
     */
    public final Object d;

    public H_2(int i, Object obj, Object obj2) {
        this.b = i;
        this.c = obj;
        this.d = obj2;
    }

    /**
     * The object arguments are stored swapped relative to the three-argument constructor: obj goes
     * into d and obj2 into c.
     */
    public H_2(Object obj, int i, Object obj2, boolean z) {
        this.b = i;
        this.d = obj;
        this.c = obj2;
    }

    /**
     * Tag 16: d is the dispatcher, and c is a new com.segment.analytics.z_2 whose z() is polled in
     * run for the next pending event.
     */
    public H_2(EventDispatcher dispatcher) {
        this.b = 16;
        this.d = dispatcher;
        this.c = new com.segment.analytics.z_2(3, false);
    }

    /**
     * Tag 11: the action is held only through a WeakReference, so this task does not keep it
     * reachable; if it is collected before run, run does nothing.
     */
    public H_2(RefAction action) {
        this.b = 11;
        RefRegistry registry = RefRegistry.INSTANCE;
        this.c = new WeakReference<>(action);
        this.d = registry;
    }

    @Override
    public final void run() {
        // Set only by tag 0, when the future already carries a failure.
        Throwable failure = null;
        // Filled only by the default branch with the WorkSpec found for the work id.
        androidx.work.impl.model.WorkSpec pVar = null;
        // Stays null; tag 15 passes it to onCreate when there is no saved state.
        Bundle bundle = null;
        // Filled by tag 13 from the binder in the sign-in response.
        AccountAccessor accessor = null;
        final int type = b;
        // Each type value selects a different task carried by the two payload fields.
        switch (type) {
            case 0: {
                // Tag 0: c is a future that must already be done; if not, checkState throws, and
                // that IllegalStateException is reported through callback.onFailure.
                Future logResponse = (O_2) c;
                boolean z1 = logResponse instanceof com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
                TriggerCallback callback = (TriggerCallback) d;
                // Fast path: when the future exposes its internal state and that state is a b_2,
                // its stored failure is reported without calling get.
                if (z1) {
                    o_2 conditionVar2 = (o_2) logResponse;
                    if (conditionVar2 instanceof g_2) {
                        Object currentTarget = conditionVar2.b;
                        if (currentTarget instanceof b_2) {
                            failure = ((b_2) currentTarget).a;
                        }
                    }
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                try {
                    com.google.common.base.Preconditions.checkState(logResponse.isDone(), "Future was expected to be done: %s", logResponse);
                    // The value is discarded; only whether the future succeeded matters here.
                    I_2.g(logResponse);
                } catch (ExecutionException executionException) {
                    // The ExecutionException is unwrapped so the callback gets the original
                    // failure.
                    callback.onFailure(executionException.getCause());
                    return;
                } catch (Throwable th) {
                    callback.onFailure(th);
                    return;
                }

                // Success path: callback.service, seen as I0_2, gets U(), the callback is told it
                // registered, k is reset to false and l to 1, the trigger's b is logged as
                // registered, and i0() runs last.
                I0_2 seVideoRotateHandler2 = (I0_2) callback.service;
                seVideoRotateHandler2.U();
                callback.onRegistered();
                seVideoRotateHandler2.k = false;
                seVideoRotateHandler2.l = 1;
                com.google.android.gms.measurement.internal.S_2 logger2 = ((k0_2) seVideoRotateHandler2.c).j;
                k0_2.j(logger2);
                logger2.o.b(((k1_2) callback.trigger).b, "Successfully registered trigger URI");
                seVideoRotateHandler2.i0();
                return;
            }
            case 1: {
                // Tag 1: blocks on the reference queue until the set in d is empty; the set is
                // checked before each blocking remove.
                ReferenceQueue p2 = (ReferenceQueue) c;
                while (!((Set) d).isEmpty()) {
                    try {
                        com.google.mlkit.common.sdkinternal.j_2 j3 = (com.google.mlkit.common.sdkinternal.j_2) p2.remove();
                        // An entry acts only if it was still in its own set a, so its cleanup runs
                        // at most once even if it is dequeued again.
                        if (!j3.a.remove(j3)) {
                            continue;
                        }
                        // The reference is cleared before its cleanup b runs.
                        j3.clear();
                        j3.b.run();
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            }
            case 2: {
                // Tag 2: runs the callable and completes the ResultSource with its value or
                // failure; throwables that are not Exceptions escape run and leave th2
                // uncompleted.
                Callable call = (Callable) c;
                ResultSource th2 = (ResultSource) d;
                Object currentTarget;
                try {
                    currentTarget = call.call();
                } catch (MlKitException e3) {
                    th2.setException(e3);
                    return;
                } catch (Exception e4) {
                    // Any other Exception is wrapped in an MlKitException so the ResultSource
                    // always receives that type.
                    th2.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e4));
                    return;
                }
                th2.setResult(currentTarget);
                return;
            }
            case 3: {
                // Tag 3: releases one reference on the shared face detector holder and always
                // completes th2 with null.
                FaceDetectorHolder holder = (FaceDetectorHolder) c;
                ResultSource th2 = (ResultSource) d;
                // Example: a count of 2 drops to 1 and only the static caches are cleared; a count
                // of 1 drops to 0 and the detector is released; a count already at 0 drops to -1
                // and checkState throws.
                int key = ((AtomicInteger) holder.refCount).decrementAndGet();
                Checks.checkState(key >= 0);
                if (key == 0) {
                    // Release and logging happen under the holder's lock; the close event records
                    // whether the thick or thin variant was in use and is logged on an executor.
                    synchronized (holder) {
                        holder.detector.release();
                        FaceDetectorHolder.released.set(true);
                        E4_2 ii = holder.logger;
                        a0_2 currentTarget = new a0_2(26);
                        currentTarget.e = holder.thick ? zzkr.TYPE_THICK : zzkr.TYPE_THIN;
                        StateHolder adapter = new StateHolder(currentTarget, 0, null, null);
                        zzkt type2 = zzkt.ON_DEVICE_FACE_CLOSE;
                        String cancellable2 = ii.c();
                        com.google.mlkit.common.sdkinternal.e_2.c().execute(new LogTask(ii, adapter, type2, cancellable2, 3));
                    }
                    ((AtomicBoolean) holder.initialized).set(false);
                }
                // These static caches are cleared on every release, whether or not the count
                // reached zero.
                com.google.android.gms.internal.mlkit_common.g_2.b.clear();
                com.google.android.gms.internal.mlkit_common.m_2.a.clear();
                th2.setResult(null);
                return;
            }
            case 4: {
                // Tag 4: claims the serial executor for this thread, runs d, then frees it and
                // starts the next task.
                SerialExecutor serialExecutor = (SerialExecutor) c;
                // getAndSet must find null; a second task already running would make checkState
                // throw.
                boolean key = ((AtomicReference) serialExecutor.runningThread).getAndSet(Thread.currentThread()) == null;
                Checks.checkState(key);
                Runnable runnable2 = (Runnable) d;
                try {
                    runnable2.run();
                } catch (Throwable th5) {
                    // runningThread is cleared before runNext so the next task's claim succeeds; a
                    // failure there is attached as suppressed and the task's own throwable is
                    // rethrown.
                    try {
                        ((AtomicReference) serialExecutor.runningThread).set(null);
                        serialExecutor.runNext();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                    throw th5;
                }
                ((AtomicReference) serialExecutor.runningThread).set(null);
                serialExecutor.runNext();
                return;
            }
            case 5: {
                // Tag 5: passes c to the f method of the com.segment.analytics.a_2 in d.
                final com.segment.analytics.l_2 l_2 = (com.segment.analytics.l_2) c;
                ((com.segment.analytics.a_2) d).f(l_2);
                return;
            }
            case 6: {
                // Tag 6: posts a PostedAction built from this task and 10 to the static handler
                // com.segment.analytics.a_2.z.
                com.segment.analytics.a_2.z.post(new PostedAction(this, 10));
                return;
            }
            case 7: {
                // Tag 7: waits at most 2 seconds for the future in c.
                Future future2 = (Future) c;
                com.segment.analytics.i_2 info = (com.segment.analytics.i_2) d;
                try {
                    future2.get(2L, TimeUnit.SECONDS);
                } catch (Exception ex) {
                    // On timeout or any failure the future is cancelled with interruption, and a
                    // random UUID becomes the id, handed to info.b and persisted under
                    // "device.id".
                    future2.cancel(true);
                    String key = UUID.randomUUID().toString();
                    info.b(key);
                    SharedPreferences.Editor currentTarget = info.c.edit();
                    currentTarget.putString("device.id", key);
                    currentTarget.apply();
                }
                // Runs in both cases: counting down info.d releases whoever waits for the id, and
                // info.a is shut down because its work is finished.
                info.d.countDown();
                info.a.shutdownNow();
                return;
            }
            case 8: {
                // Tag 8: rethrows the RuntimeException in d wrapped with a message naming the
                // transformation key, so it fails the thread running this task.
                throw new RuntimeException("Transformation " + ((com.squareup.picasso.Transformation) c).key() + " crashed with exception.", (RuntimeException) d);
            }
            case 9: {
                // Tag 9: handles a service binder under the connection's lock; a null binder or a
                // failure wrapping it fails the connection with code 0.
                ServiceConnection k3 = (ServiceConnection) c;
                IBinder iBinder2 = (IBinder) d;
                synchronized (k3) {
                    if (iBinder2 == null) {
                        k3.fail(0, "Null service connection");
                    } else {
                        try {
                            k3.messenger = new androidx.compose.foundation.gestures.a0_2(iBinder2);
                        } catch (Exception remoteException) {
                            k3.fail(0, remoteException.getMessage());
                            return;
                        }
                        // State becomes 2 only after the messenger exists, then a ConnectionTask
                        // is queued on the owner's executor.
                        k3.state = 2;
                        ((ScheduledExecutorService) k3.owner.executor).execute(new ConnectionTask(k3, 0));
                    }
                }
                return;
            }
            case 10:
                a();
                return;
            case 11: {
                // Tag 11: runs the action only if it has not been garbage-collected.
                Object target = ((WeakReference) c).get();
                if (target != null) {
                    ((RefRegistry) d).getClass();
                    ((RefAction) target).run();
                }
                return;
            }
            case 12: {
                // Tag 12: acts only while the manager still holds a connection for this API key;
                // otherwise the result is dropped.
                ClientCallbacks callbacks = (ClientCallbacks) d;
                ClientConnection connection = ((ApiManager) callbacks.manager).clients.get((ApiKey) callbacks.apiKey);
                if (connection != null) {
                    ConnectionStatus status = (ConnectionStatus) c;
                    if (status.isSuccess()) {
                        callbacks.connected = true;
                        com.google.android.gms.common.api.c_2 client = (com.google.android.gms.common.api.c_2) callbacks.client;
                        // Tags 12 and 13 meet here: this branch calls g only if tag 13 already
                        // stored an accessor, and tag 13 calls g only if connected is already
                        // true, so whichever finishes second makes the call.
                        if (client.l()) {
                            if (callbacks.connected) {
                                AccountAccessor accountAccessor = (AccountAccessor) callbacks.accessor;
                                if (accountAccessor != null) {
                                    client.g(accountAccessor, (Set) callbacks.scopes);
                                }
                            }
                        } else {
                            try {
                                // When l() is false, g is called without an account accessor,
                                // using client.c() as the scopes.
                                client.g(null, client.c());
                            } catch (SecurityException securityException) {
                                client.d("Failed to get service from broker.");
                                // A SecurityException fails the connection with
                                // ConnectionStatus(10).
                                connection.onFailure(new ConnectionStatus(10), null);
                            }
                        }
                    } else {
                        connection.onFailure(status, null);
                    }
                }
                return;
            }
            case 13: {
                // Tag 13: handles a sign-in result; every path that reaches the end, or the early
                // return on an account failure, disconnects the sign-in client.
                SignInResult result = (SignInResult) c;
                ConnectionStatus status = result.status;
                boolean succeeded = status.isSuccess();
                SignInCallback signInCallback = (SignInCallback) d;
                if (succeeded) {
                    AccountResponse response = result.response;
                    // A successful status must come with a response, or checkNotNull throws.
                    Checks.checkNotNull(response);
                    ConnectionStatus responseStatus = response.status;
                    if (!responseStatus.isSuccess()) {
                        String s = String.valueOf(responseStatus);
                        new Exception();
                        "Sign-in succeeded with resolve account failure: ".concat(s);
                        signInCallback.callbacks.onFailure(responseStatus);
                        signInCallback.client.disconnect();
                        return;
                    }
                    ClientCallbacks r = signInCallback.callbacks;
                    IBinder accessorBinder = response.accessorBinder;
                    if (accessorBinder != null) {
                        int stubCode = AccessorStub.code;
                        // An in-process binder yields its local AccountAccessor; otherwise a
                        // BinderProxy wraps the remote binder.
                        IInterface ii = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (ii instanceof AccountAccessor) {
                            accessor = (AccountAccessor) ii;
                        } else {
                            accessor = new BinderProxy(accessorBinder, "com.google.android.gms.common.internal.IAccountAccessor", 0);
                        }
                    }
                    r.getClass();
                    Set scopes;
                    // Both an accessor and scopes are needed; they are stored for tag 12, and
                    // passed to g now if the client is already connected.
                    if (accessor != null && (scopes = signInCallback.scopes) != null) {
                        r.accessor = accessor;
                        r.scopes = scopes;
                        if (r.connected) {
                            ((com.google.android.gms.common.api.c_2) r.client).g(accessor, scopes);
                        }
                    } else {
                        new Exception();
                        // Missing accessor or scopes fail the callbacks with ConnectionStatus(4).
                        r.onFailure(new ConnectionStatus(4));
                    }
                } else {
                    signInCallback.callbacks.onFailure(status);
                }
                signInCallback.client.disconnect();
                return;
            }
            case 14:
                b();
                return;
            case 15: {
                // Tag 15: replays lifecycle calls up to the recorded state, so a helper added late
                // catches up; for state 3, onCreate, onStart and onResume run in that order.
                LifecycleState stateHolder = (LifecycleState) d;
                int state = stateHolder.state;
                LifecycleHelper helper = (LifecycleHelper) c;
                if (state > 0) {
                    Bundle savedState = (Bundle) stateHolder.savedState;
                    // onCreate gets the nested "ConnectionlessLifecycleHelper" bundle when saved
                    // state exists, else null.
                    helper.onCreate(savedState != null ? savedState.getBundle("ConnectionlessLifecycleHelper") : bundle);
                }
                if (stateHolder.state >= 2) {
                    helper.started = true;
                    helper.onStart();
                }
                if (stateHolder.state >= 3) {
                    helper.onResume();
                }
                if (stateHolder.state >= 4) {
                    helper.onStop();
                }
                return;
            }
            case 16: {
                // Tag 16: each run consumes exactly one pending event, so there must be one run
                // per posted event or this throws.
                PendingEvent pending = ((com.segment.analytics.z_2) c).z();
                if (pending == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((EventDispatcher) d).deliver(pending);
                return;
            }
            case 17: {
                // Tag 17: runs d and signals completion even if d throws; the throwable still
                // propagates after onComplete.
                io.reactivex.rxjava3.core.CompletableObserver observer = (io.reactivex.rxjava3.core.CompletableObserver) c;
                try {
                    ((Runnable) d).run();
                } finally {
                    observer.onComplete();
                }
                return;
            }
            case 18: {
                ((io.reactivex.rxjava3.internal.schedulers.t_2) c).e = true;
                ((io.reactivex.rxjava3.internal.schedulers.u_2) d).b
                        .remove((io.reactivex.rxjava3.internal.schedulers.t_2) c);
                return;
            }
            case 19:
                // Tag 19: resumes the continuation with the throwable in d as its failure, through
                // its interceptor so the resume happens on the continuation's dispatcher.
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((kotlin.coroutines.Continuation) c).resumeWith(kotlin.ResultKt.createFailure((Throwable) d));
                return;
            case 20:
                try {
                    // Tag 20: c must be done; its value, cancellation or failure is forwarded to
                    // the chain's completer, and a null completer makes success and failure
                    // no-ops.
                    FutureChain chain = (ChainedFuture) d;
                    Object value = Futures.getDone((O_2) c);
                    androidx.concurrent.futures.h_2 completer = chain.completer;
                    if (completer != null) {
                        completer.b(value);
                    }
                } catch (CancellationException cancellationException) {
                    ((ChainedFuture) d).cancel(false);
                } catch (ExecutionException executionException) {
                    FutureChain chain = (ChainedFuture) d;
                    Throwable cause = executionException.getCause();
                    androidx.concurrent.futures.h_2 completer = chain.completer;
                    if (completer != null) {
                        completer.d(cause);
                    }
                } finally {
                    ((ChainedFuture) d).input = null;
                }
                return;
            case 21: {
                androidx.work.Logger logger = androidx.work.Logger.get();
                int trackerId = DelayedTracker.id;
                // Tag 21: hands the single WorkSpec in c to the scheduler of the DelayedTracker in
                // d.
                androidx.work.impl.model.WorkSpec[] specs = {(androidx.work.impl.model.WorkSpec) c};
                logger.getClass();
                ((DelayedTracker) d).scheduler.schedule(specs);
                return;
            }
            default: {
                // Default branch: c is a work id; its WorkSpec is looked up under the processor's
                // lock, which is released before the scheduler's lock is taken, so the two are
                // never held together here.
                androidx.work.impl.d_2 processor = ((ConstraintScheduler) d).runner.processor;
                String workId = (String) c;
                Object k = processor.k;
                synchronized (k) {
                    androidx.work.impl.z_2 wrapper = (androidx.work.impl.z_2) processor.c(workId);
                    if (wrapper != null) {
                        pVar = wrapper.a;
                    }
                }
                // Only work that has constraints is tracked: its spec and the Job listening to the
                // constraints tracker are stored under the same key from A5_2.a, both under the
                // scheduler's lock.
                if (pVar != null && pVar.hasConstraints()) {
                    Object lock = ((ConstraintScheduler) d).lock;
                    synchronized (lock) {
                        ((ConstraintScheduler) d).specs.put(A5_2.a(pVar), pVar);
                        ConstraintScheduler scheduler = (ConstraintScheduler) d;
                        Job job = androidx.work.impl.constraints.WorkConstraintsTrackerKt.listen(scheduler.tracker, pVar, ((TaskExecutor) scheduler.taskExecutor).getTaskCoroutineDispatcher(), scheduler);
                        ((ConstraintScheduler) d).jobs.put(A5_2.a(pVar), job);
                    }
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        int type = b;
        switch (type) {
            // Only tag 0 has a custom form, showing the trigger callback.
            case 0: {
                return com.google.common.base.MoreObjects.toStringHelper(this).addValue((TriggerCallback) this.d).toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Tag 10: fails a pending request with a TimeoutException if it is still outstanding, all
     * under the connection's lock.
     */
    private final void a() {
        ServiceConnection serviceConnectionManager = (ServiceConnection) c;
        int requestId = ((PendingRequest) d).requestId;
        synchronized (serviceConnectionManager) {
            PendingRequest request = serviceConnectionManager.requests.get(requestId);
            // A request already removed, for example one that was answered, is left alone, so the
            // timeout has no effect.
            if (request == null) {
                return;
            }
            serviceConnectionManager.requests.remove(requestId);
            Exception status = new java.util.concurrent.TimeoutException("Timed out waiting for response");
            request.fail(status);
            // Called after removing the request so the connection can see that one fewer request
            // is pending.
            serviceConnectionManager.maybeDisconnect();
        }
    }

    /**
     * Tag 14: decides how to resolve a failed connection, and does nothing unless the lifecycle
     * helper has started.
     */
    private final void b() {
        AlertDialog alertDialog = null;
        int listenerKey = Context.RECEIVER_EXPORTED;
        LifecycleHelper clientConnectionManager = (LifecycleHelper) d;
        if (!(clientConnectionManager.started)) {
            return;
        }
        ConnectionStatus connectDecision = ((FailedConnection) c).result;
        // A nonzero code with a resolution PendingIntent is resolved by launching
        // GoogleApiActivity with that intent and the failing client id, using request code 1.
        boolean hasResolution = connectDecision.code != 0 && connectDecision.resolution != null;
        if (hasResolution) {
            final Object fragmentHost = clientConnectionManager.fragment;
            Activity hostActivity = clientConnectionManager.getActivity();
            final PendingIntent resolutionIntent = connectDecision.resolution;
            Checks.checkNotNull(resolutionIntent);
            final int clientId = ((FailedConnection) c).clientId;
            Intent intent = new Intent(hostActivity, GoogleApiActivity.class);
            intent.putExtra("pending_intent", resolutionIntent);
            intent.putExtra("failing_client_id", clientId);
            intent.putExtra("notify_manager", false);
            ((LifecycleFragment) fragmentHost).startActivityForResult(intent, 1);
            return;
        }

        GoogleApiAvailability helper = clientConnectionManager.availability;
        Activity activity2 = clientConnectionManager.getActivity();
        int resultCode = connectDecision.code;
        // Otherwise, if availability offers an error resolution intent for the code, zag gets the
        // activity, fragment, code and request code 2.
        if (helper.getErrorResolutionIntent(activity2, resultCode, null) != null) {
            Activity activityA = clientConnectionManager.getActivity();
            Object fragmentHost = clientConnectionManager.fragment;
            clientConnectionManager.availability.zag(activityA, (LifecycleFragment) fragmentHost, connectDecision.code, 2, clientConnectionManager);
            return;
        }
        // Any other code except 18 is cleared and reported to the manager as a plain failure for
        // that client id.
        if (connectDecision.code != 18) {
            int key = ((FailedConnection) c).clientId;
            clientConnectionManager.failure.set(null);
            clientConnectionManager.manager.handleFailure(connectDecision, key);
            return;
        }
        // Play services is being updated: show a progress dialog until the package is added again.
        GoogleApiAvailability helper2 = clientConnectionManager.availability;
        Activity activity = clientConnectionManager.getActivity();
        helper2.getClass();
        // An indeterminate large progress bar becomes the dialog's view, with the standard message
        // for code 18.
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = progressBar;
        builder.setView(v);
        String message = ErrorMessages.getMessage(activity, 18);
        builder.setMessage(message);
        builder.setPositiveButton("", null);
        alertDialog = builder.create();
        com.google.android.gms.common.ErrorDialogFragment.newInstance(alertDialog, clientConnectionManager).show(activity.getFragmentManager(), "GooglePlayServicesUpdatingDialog");
        Context context = clientConnectionManager.getActivity().getApplicationContext();

        // The callback the package-added receiver invokes, holding the dialog.
        final UpdateCallback dialogRedirect = new UpdateCallback(this, 2, alertDialog, false);
        clientConnectionManager.availability.getClass();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        zabx wrapper = new zabx(dialogRedirect);
        // From API 33, dynamic receivers must be registered with an export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(wrapper, intentFilter, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? 0 : listenerKey);
        } else {
            context.registerReceiver(wrapper, intentFilter);
        }
        wrapper.zaa(context);
        // Checked after the receiver is registered, so an update that finished before registration
        // is still noticed: the failure is cleared, message 3 goes to the manager's handler, the
        // dialog is dismissed if showing, and zab is called on the receiver.
        if (!UpdateState.isUpdating(context)) {
            clientConnectionManager.failure.set(null);
            Handler handler = clientConnectionManager.manager.handler;
            handler.sendMessage(handler.obtainMessage(3));
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            wrapper.zab();
        }
    }
}
