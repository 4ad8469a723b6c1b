/*
 * Contract for an in-app message: its type, extras, asset list and impression logging, built on a
 * permission callback.
 */
package com.braze.models.inappmessage;

import com.braze.enums.inappmessage.MessageType;

import java.util.List;
import java.util.Map;

import json.PermissionCallback;

public interface a_2 extends PermissionCallback {
    MessageType B();

    void C(Map extras);

    void D();

    List E();

    boolean logImpression();
}
