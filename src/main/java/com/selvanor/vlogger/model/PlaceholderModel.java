/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.selvanor.vlogger.model;

public class PlaceholderModel {
}
