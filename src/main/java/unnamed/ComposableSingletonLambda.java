/*
 * Stateless Compose body, shared as INSTANCE, that the host calls with a Composer and a numeric
 * flag word. It either lets the composer skip or makes one b1_2.b call from an icon, a string
 * resource, a modifier and a color, and it always returns Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.C0_2;
import androidx.compose.material3.b1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.r_2;
import androidx.compose.ui.p;

import com.google.android.gms.internal.mlkit_vision_common.y3;
import com.google.android.gms.internal.mlkit_vision_face_bundled.G_2;

import kotlin.Unit;

import app.functions2.Function2;

public final class ComposableSingletonLambda implements Function2 {

    public static final ComposableSingletonLambda INSTANCE = new ComposableSingletonLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).y()) {
            composerImpl.Q();
        } else {
            androidx.compose.ui.graphics.vector.f_2 icon = G_2.a();
            String description = y3.b(composer, 2132017363);
            long color = r_2.f;
            b1_2.b(icon, description, C0_2.l(p.b, 24), color, composer, 3456, 0);
        }

        return Unit.INSTANCE;
    }
}
