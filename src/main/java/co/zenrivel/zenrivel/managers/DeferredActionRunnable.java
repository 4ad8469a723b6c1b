/*
 * Deferred action that branches on kind. Kind 0 pushes a new UploadState built with null to a
 * subject taken from the manager. Every other kind shows a short toast whose text is read through
 * a context taken from the manager.
 */
package co.zenrivel.zenrivel.managers;

import android.content.Context;
import android.widget.Toast;

import androidx.camera.camera2.internal.a0_2;

import co.zenrivel.zenrivel.utils.CallbackAdapter;

import actions.VoidAction;

public final class DeferredActionRunnable implements VoidAction {

    public final int kind;

    public final a0_2 manager;

    public DeferredActionRunnable(a0_2 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Only kind 0 reaches the subject branch; any other value, negatives included, falls
        // through to the toast.
        switch (kind) {
            case 0:
                ((io.reactivex.rxjava3.subjects.c_2) manager.h).onNext(new UploadState(null));
                return;
            default:
                // Both casts throw ClassCastException if the manager's fields hold other types at
                // run time.
                Context context = (Context) ((CallbackAdapter) manager.d).target;
                Toast.makeText(context, context.getString(2132017268), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
