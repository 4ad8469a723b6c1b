/*
 * Parses an SVG from a caller-supplied InputStream in the background and passes the result to an
 * SVGImageView through its field b and a(). Only is[0] is read, so execute must receive at least
 * one stream. A parse error yields null.
 */
package com.caverock.androidsvg;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

public final class D0_2 extends AsyncTask<InputStream, Void, r0_2> {
    public final SVGImageView a;


    public D0_2(SVGImageView view) {
        this.a = view;
    }


    @Override
    public final r0_2 doInBackground(InputStream... is) {
        r0_2 result;
        try {
            M0_2 svgParser = new M0_2();
            result = svgParser.f(is[0]);
        } catch (SVGParseException e) {
            e.getMessage();
            result = null;
        } finally {
            try {
                is[0].close();
            } catch (IOException e) {
                // Do nothing.
            }
        }
        return result;
    }


    @Override
    public final void onPostExecute(r0_2 result) {
        a.b = result;
        a.a();
    }

}
