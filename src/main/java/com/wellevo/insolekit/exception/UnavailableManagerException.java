/*
 * Checked exception that only passes its message string to Exception.
 */
package com.wellevo.insolekit.exception;

public class UnavailableManagerException extends Exception {
    public UnavailableManagerException(String s) {
        super(s);
    }
}
