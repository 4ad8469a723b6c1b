/*
 * Text view whose two constructors both apply a font resource. The font is loaded lazily into a
 * static field on first use and reused by every later instance.
 */
package co.zenrivel.zenrivel.views.widgets.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import co.zenrivel.zenrivel.R;

/**
 * Text view that renders with the icon font; the typeface is loaded once and shared.
 */
public class AwesomeCharView extends AppCompatTextView {
    public static Typeface cachedTypeface;

    public AwesomeCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public AwesomeCharView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }

    private void setTypeface(Context context) {
        // The font is loaded with the first view's Context, and later views reuse it whatever
        // Context they pass.
        if (cachedTypeface == null) {
            cachedTypeface = context.getResources().getFont(R.font.bettericons_vectors);
        }
        setTypeface(cachedTypeface);
    }
}
