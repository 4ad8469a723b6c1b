/*
 * Handles taps on a debug bottom sheet's buttons, choosing the behaviour from the action code
 * fixed at construction. Codes 0 and 1 run an optional callback held on the sheet and then dismiss
 * it, 2 only dismisses, and any other code opens a DebugFragment that lists the debug module
 * classes.
 */
package app.debug.menu;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import co.zenrivel.zenrivel.debug.AbstractModule;
import co.zenrivel.zenrivel.debug.ApplicationModule;
import co.zenrivel.zenrivel.debug.DebugFragment;
import co.zenrivel.zenrivel.debug.NetworkModule;
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class DebugMenuClickListener implements View.OnClickListener {
    public final int action;
    public final GenericDialogBottomSheet sheet;

    public DebugMenuClickListener(GenericDialogBottomSheet genericDialogBottomSheet, int i) {
        this.action = i;
        this.sheet = genericDialogBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        GenericDialogBottomSheet genericDialogBottomSheet = this.sheet;
        switch (this.action) {
            case 0:
                // A null callback is skipped, but the sheet is still dismissed.
                Function0<Unit> callback = genericDialogBottomSheet.eventSink;
                if (callback != null) {
                    callback.invoke();
                }
                genericDialogBottomSheet.dismiss();
                return;
            case 1:
                Function0<Unit> sessionDetailsCallback = genericDialogBottomSheet.sessionDetails;
                if (sessionDetailsCallback != null) {
                    sessionDetailsCallback.invoke();
                }
                genericDialogBottomSheet.dismiss();
                return;
            case 2:
                genericDialogBottomSheet.dismiss();
                return;
            default:
                // Every code above 2 lands here; the sheet is not dismissed, and the fragment is
                // shown on top of it through the sheet's child fragment manager.
                Iterable elements = (Iterable) CollectionsKt.listOf(new AbstractModule[]{new ApplicationModule(), new NetworkModule()});
                // collectionSizeOrDefault gives the list's size, 2 here, as the initial capacity.
                ArrayList classes = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
                Iterator it = elements.iterator();
                while (it.hasNext()) {
                    classes.add((Class) ((AbstractModule) it.next()).getClass());
                }
                // Classes, not module instances, go into the bundle; ArrayList and Class are both
                // Serializable, which putSerializable needs.
                ArrayList<Class<AbstractModule>> moduleClasses = new ArrayList<>(classes);
                DebugFragment debugFragment = new DebugFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("MODULES_KEY", moduleClasses);
                debugFragment.setArguments(bundle);
                debugFragment.show(genericDialogBottomSheet.getChildFragmentManager(), "DebugFragment");
                return;
        }
    }
}
