package com.braze.models.inappmessage;

/**
 * Sub-interface of a_2 that declares no members of its own.
 */
public interface c_2 extends a_2 {

}
