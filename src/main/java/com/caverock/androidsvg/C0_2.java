/*
 * Loads an SVG from an app raw resource on a background thread and hands it to an SVGImageView.
 * doInBackground opens resource b through context a, parses it with M0_2.f and closes the stream.
 * onPostExecute then runs on the UI thread, stores the result in the view's field b and calls its
 * a(). The task's params are not read; the resource id comes only from the constructor.
 */
package com.caverock.androidsvg;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

public final class C0_2 extends AsyncTask<Integer, Void, r0_2> {
    public final Context a;
    public final int b;
    public final SVGImageView c;


    public C0_2(SVGImageView view, Context context, int resourceId) {
        this.c = view;
        this.a = context;
        this.b = resourceId;
    }


    @Override
    public final r0_2 doInBackground(Integer... params) {
        r0_2 result;
        try {
            Resources resources = a.getResources();
            M0_2 svgParser = new M0_2();
            InputStream is = resources.openRawResource(b);
            // The finally block closes the stream whether parsing returns or throws, and a failure
            // to close is ignored.
            try {
                result = svgParser.f(is);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        } catch (SVGParseException e) {
            String.format("Error loading resource 0x%x: %s", b, e.getMessage());
            // A parse error yields null, which still reaches onPostExecute and replaces the view's
            // current value.
            result = null;
        }
        return result;
    }


    @Override
    public final void onPostExecute(r0_2 result) {
        c.b = result;
        c.a();
    }

}
