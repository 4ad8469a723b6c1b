/*
 * SVG group element that keeps the matrix given to k and reports its tag name as "group".
 */
package com.caverock.androidsvg;

import android.graphics.Matrix;

public class A_2 extends V implements B_2 {
    public Matrix n;


    @Override
    public final void k(Matrix n) {
        this.n = n;
    }


    @Override
    public String n() {
        return "group";
    }

}
