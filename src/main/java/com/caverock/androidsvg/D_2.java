package com.caverock.androidsvg;

public final class D_2 implements Cloneable {
    public final float  b;
    public final SVG$Unit c;


    public D_2(float b, SVG$Unit c) {
        this.b = b;
        this.c = c;
    }


    public D_2(float b) {
        this.b = b;
        this.c = SVG$Unit.px;
    }


    @Override
    public final String toString() {
        // Number followed by the unit name, e.g. 12.5 with px gives "12.5px".
        return String.valueOf(b) + c;
    }


    /**
     * Convert to pixels in absolute terms.  Relative units return the raw value.
     */
    public final float c() {
        // cases are SVG$Unit ordinals
        switch (c.ordinal()) {
            case 0:
                return b;
            case 4:
                return b * 96f / 2.54f;
            case 5:
                return b * 96f / 25.4f;
            case 3:
                return b * 96f;
            case 6:
                return b * 96f / 72f;
            case 7:
                return b * 96f / 6f;
            // Ordinals 1, 2 and 8 land here and come back unconverted.
            default:
                return b;
        }
    }


    /**
     * Convert to user units, resolving relative values in terms of supplied viewport.
     */
    public final float a(B0_2 renderer) {
        if (c == SVG$Unit.percent) {
            // Viewport g is used first; f only when g is null.
            androidx.camera.camera2.internal.p0_2   viewPort = renderer.c.g;
            if (viewPort == null)
                viewPort = renderer.c.f;

            // With neither viewport set, the raw number comes back unscaled.
            if (viewPort == null)
                return b;

            float w = viewPort.d;
            float h = viewPort.e;

            float convertedValue;
            // With equal sides, diagonal over sqrt(2) equals the side, so the side is used
            // directly.
            if (w == h) {
                convertedValue = b * w;
            } else {
                // width and height differ: scale by the viewport diagonal divided by sqrt(2)
                double sqrt = Math.sqrt(w * w + h * h);

                float scaled = (float) (sqrt / 1.414213562373095);

                convertedValue = b * scaled;
            }

            // Percent to fraction: 50 percent of 353.6 gives 176.8.
            return convertedValue / 100f;
        } else {
            return d(renderer);
        }
    }


    /**
     * Convert to user units, resolving relative values in terms of supplied viewport (width).
     *
     * @param dimension the length of the viewport dimension (either width or height) in user units.
     */
    public final float b(B0_2 renderer, float dimension) {
        // E.g. 25 percent of a dimension of 200 gives 50.
        if (c == SVG$Unit.percent)
            return b * dimension / 100f;

        // If not % units, fallback to all other cases
        return d(renderer);
    }


    /**
     * Convert to user units, resolving relative values in terms of supplied viewport (height).
     */
    public final float e(B0_2 renderer) {
        if (c == SVG$Unit.percent) {
            androidx.camera.camera2.internal.p0_2   viewPort = renderer.c.g;
            if (viewPort == null)
                viewPort = renderer.c.f;
            // Uses field e, the one a() treats as height; 10 percent of 400 gives 40.
            return (viewPort == null) ? b : b * viewPort.e / 100f;
        } else {
            return d(renderer);
        }
    }


    /**
     * Converts every unit to user units; percent resolves against field d, the one a() treats as
     * width.
     */
    public final float d(B0_2 renderer) {
        // cases are SVG$Unit ordinals
        switch (c.ordinal()) {
            case 0:
                return b;
            case 1:
                // Case 1 scales by the current paint text size, so 2 at size 16 gives 32.
                return b * renderer.c.d.getTextSize();
            case 2:
                // Case 2 uses half the text size per unit, so text size 16 and value 3 give 24.
                return renderer.c.d.getTextSize() / 2.0F * b;
            case 4:
                return b * 96f / 2.54f;
            case 5:
                return b * 96f / 25.4f;
            case 3:
                return b * 96f;
            case 6:
                return b * 96f / 72f;
            case 7:
                return b * 96f / 6f;
            case 8:
                androidx.camera.camera2.internal.p0_2   viewPort = renderer.c.g;
                if (viewPort == null)
                    viewPort = renderer.c.f;
                return (viewPort == null) ? b : b * viewPort.d / 100f;
            default:
                return b;
        }
    }


    public final boolean g() {
        // Exact comparison, so a tiny nonzero value does not count as zero.
        return b == 0f;
    }


    public final boolean f() {
        return b < 0f;
    }

}
