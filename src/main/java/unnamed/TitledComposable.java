/*
 * Compose body that forwards its stored title, enabled flag and modifier to A2_2.b. It ignores the
 * caller's flag word, always passes b_2.w(433) and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.mlkit_vision_common.A2_2;

import kotlin.Unit;

import app.functions2.Function2;

public final class TitledComposable implements Function2 {

    public final String title;
    public final boolean enabled;
    public final Modifier modifier;

    /**
     * The trailing int is ignored.
     */
    public TitledComposable(String title, boolean enabled, Modifier modifier, int unused) {
        this.title = title;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word above is only cast, so a null or non-Integer second argument throws before
        // A2_2.b runs.
        A2_2.b(this.title, this.enabled, this.modifier, composer, b_2.w(433));
        return Unit.INSTANCE;
    }
}
