/*
 * Wraps a payload of type T with public code and success fields.
 */
package com.dralevex.paodong.model.entity.dto;

public class CommonResponse<T> {
    public int code;
    public T data;
    public boolean success;
}
