/*
 * One no-argument refresh method for anything that can reload its content.
 */
package com.selvanor.vlogger.interfaces;

public interface Refreshable
{
    void refresh();
}
