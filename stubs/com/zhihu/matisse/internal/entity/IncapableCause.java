// Stand-in for Matisse's IncapableCause (com.zhihu.android:matisse, not served): why a filter refused an item.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
