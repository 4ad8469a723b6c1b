/*
 * SVG mask element holding two optional Boolean flags and two D_2 lengths, and reporting its tag
 * name as "mask".
 */
package com.caverock.androidsvg;

public final class G_2 extends V implements H_2 {
    public Boolean n;
    public Boolean o;
    public D_2 p;
    public D_2 q;


    @Override
    public final String n() {
        return "mask";
    }

}
