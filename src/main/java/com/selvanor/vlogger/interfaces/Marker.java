/*
 * Declares no methods; implementing it adds a type tag and nothing more.
 */
package com.selvanor.vlogger.interfaces;

public interface Marker {
}
