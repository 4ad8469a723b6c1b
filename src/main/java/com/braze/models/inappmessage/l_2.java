/*
 * Full-screen HTML in-app message with an optional zipped-asset URL held in C. E reports that URL
 * as the only asset. forJsonPut returns the JSON already held in w. When w is null, it builds the
 * JSON from the superclass and adds the URL and the HTML_FULL type name.
 */
package com.braze.models.inappmessage;

import app.dispatch3.x1_2;

import com.braze.enums.inappmessage.MessageType;

import data.JsonPayload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class l_2 extends k_2 implements f_2 {
    public String C;

    public l_2(JsonPayload json, x1_2 braze) {
        super(json, braze);
    }

    @Override
    public final MessageType B() {
        return MessageType.HTML_FULL;
    }

    @Override
    public final List E() {
        List assetUrls = new ArrayList();
        String zipUrl = this.C;
        // A null URL, or one p.K accepts, leaves the list empty, so E returns an empty list rather
        // than null.
        if (zipUrl != null && !kotlin.text.p.K(zipUrl)) {
            assetUrls.add(zipUrl);
        }

        return assetUrls;
    }

    @Override
    public final JsonPayload forJsonPut() {
        JsonPayload json = this.w;
        // JSON built here is returned but not stored in w, so each call made while w is null
        // builds it again.
        if (json == null) {
            json = super.forJsonPut();

            try {
                json.putValue(this.C, "zipped_assets_url");
            } catch (JSONException e) {
            }

            try {
                json.putString("type", MessageType.HTML_FULL.name());
            } catch (JSONException e) {
            }
        }

        return json;
    }

}
