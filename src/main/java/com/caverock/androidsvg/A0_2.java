package com.caverock.androidsvg;

import com.google.android.gms.internal.mlkit_vision_face_bundled.F6_2;

// Sums the measured widths of the text chunks it is given
public final class A0_2 extends F6_2 {

    public final B0_2 b;
    public float a;

    public A0_2(B0_2 renderer) {
        this.b = renderer;
        this.a = 0;
    }

    @Override
    public final void b(String text) {
        // Widths keep adding up in a, so each measurement needs a fresh instance.
        this.a += this.b.c.d.measureText(text);
    }

}
