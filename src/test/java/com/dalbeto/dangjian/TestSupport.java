package com.dalbeto.dangjian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

/** Helpers the tests share. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs what waits on the main thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A field that the app's code keeps to itself. */
    static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
