/*
 * Keeps a public volatile j0_2 slot. Once, when the class is first initialized, it passes the
 * executor from p4_2.a() and a g0_2 wrapping a new TaskExecutor(8) to p on h0_2.c's a field.
 */
package app.camera.init;

import tasks.TaskExecutor;

import androidx.camera.core.impl.g0_2;
import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.j0_2;
import androidx.camera.core.impl.utils.executor.c_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.p4_2;

public abstract class CameraConfigHolder {

    public static volatile j0_2 configProvider;

    static {
        // registers an observer on the shared source at class load
        h0_2 source = h0_2.c;
        c_2 executor = p4_2.a();
        TaskExecutor task = new TaskExecutor(8);
        g0_2 observer = new g0_2(task);
        source.a.p(executor, observer);
    }
}
