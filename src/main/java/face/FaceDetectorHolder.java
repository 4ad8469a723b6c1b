/*
 * Holds a face detector with its logger and thick flag, alongside an atomic reference count and an
 * initialized flag kept in Object-typed fields; release is the only operation its Detector type
 * offers.
 */
package face;

import com.google.android.gms.internal.mlkit_vision_face.E4_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Keeps a face detector shared by its users; the last release frees it (H_2 kind 3). */
public final class FaceDetectorHolder {
    /**
     * Static, so this one flag is shared by every holder.
     */
    public static final AtomicBoolean released = new AtomicBoolean();

    public final Object refCount = new AtomicInteger();
    public final Object initialized = new AtomicBoolean();
    public final Detector detector;
    public final E4_2 logger;
    public final boolean thick;

    public FaceDetectorHolder(Detector detector, E4_2 logger, boolean thick) {
        this.detector = detector;
        this.logger = logger;
        this.thick = thick;
    }

    public interface Detector {
        void release();
    }
}
