/*
 * Draws a single Compose image whose drawable and rotation follow a state held in the view.
 * setCurrentState writes a snapshot state, and Content reads it on each composition and passes it
 * to ItemContent. ItemContent picks the drawable and rotation from that state and draws an Image
 * without a content description.
 */
package co.zenrivel.zenrivel.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.res.PainterResources_androidKt;

import co.zenrivel.zenrivel.R;

/**
 * The chevron at the end of a manage item, drawn with Compose: pointing on (NORMAL), turned back
 * (INVERTED), or a check mark once the item is COMPLETED. It redraws when its state is set.
 */
public final class ManageItemChevronView extends AbstractComposeView {
    public static final int stability = 0;

    /**
     * Starts at NORMAL. Under structural equality, setting the constant already held is not a
     * change, so Compose does not recompose.
     */
    private final MutableState<State> currentState =
            SnapshotStateKt.mutableStateOf(State.NORMAL, SnapshotStateKt.structuralEqualityPolicy());

    public ManageItemChevronView(Context context) {
        // Both shorter constructors chain down to the three-argument one, with null attributes and
        // a default style of 0.
        this(context, null);
    }

    public ManageItemChevronView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManageItemChevronView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setCurrentState(State state) {
        currentState.setValue(state);
    }

    @Override
    public void Content(Composer composer, int flags) {
        // Reads the state here so that this composition is the one that observes it.
        ItemContent(currentState.getValue(), composer, 0);
    }

    public final void ItemContent(State state, Composer composer, int flags) {
        int icon = R.drawable.ic_arrow_forward;
        float rotation = 0f;
        // Case 2 turns the forward arrow by 180 degrees, and case 3 swaps in the check mark with
        // no rotation. Any other case draws the forward arrow unrotated.
        switch (ChevronStateSwitchMap.$SwitchMap$co$zenrivel$zenrivel$views$widgets$ManageItemChevronView$State[state.ordinal()]) {
            case 2:
                rotation = 180f;
                break;
            case 3:
                icon = R.drawable.ic_checkmark;
                break;
            default:
                break;
        }
        // Alignment, content scale, alpha and colour filter keep their defaults (mask 120).
        ImageKt.Image(
                PainterResources_androidKt.painterResource(icon, composer, 0),
                null,
                RotateKt.rotate(Modifier.Companion, rotation),
                null, null, 0f, null,
                composer, 48, 120);
    }

    public enum State {
        NORMAL,
        INVERTED,
        COMPLETED
    }
}
