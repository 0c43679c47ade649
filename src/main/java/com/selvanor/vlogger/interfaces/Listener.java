/*
 * Reports an outcome: an untyped response on success, or an error message on failure.
 */
package com.selvanor.vlogger.interfaces;

public interface Listener
{

    void onSuccess(Object response);

    void onFailure(String errorMessage);

}
