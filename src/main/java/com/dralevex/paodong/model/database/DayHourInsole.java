/*
 * Declares a public class with no fields, methods or supertype.
 */
package com.dralevex.paodong.model.database;

public class DayHourInsole {
}
