/*
 * Holds one payload of type T, read through getData; the class itself offers no way to set it.
 */
package com.dalbeto.dangjian.mvp.model.entity;

/**
 * The trace server's answer: its records under "data".
 */
public class BaseJson<T> {
    private T data;

    public T getData() {
        return data;
    }
}
