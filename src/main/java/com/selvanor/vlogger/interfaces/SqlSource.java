/*
 * Declares no methods; SqlQuery implements it as a type tag.
 */
package com.selvanor.vlogger.interfaces;

public interface SqlSource
{
}
