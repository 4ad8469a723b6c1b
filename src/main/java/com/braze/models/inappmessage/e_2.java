/*
 * Empty interface with no members; implementing it requires nothing.
 */
package com.braze.models.inappmessage;

public interface e_2 {
}
