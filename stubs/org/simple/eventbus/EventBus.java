// Stand-in for AndroidEventBus (org.simple:androideventbus, not served): calls, on the main thread, each registered
// object's @Subscriber methods, private ones and inherited ones too, whose tag is the posted one.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus sDefault = new EventBus();
    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber)) mSubscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Object subscriber : mSubscribers) {
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    // Matches on tag and parameter count only, not on the event's type as
                    // AndroidEventBus does; a mismatched type makes invoke throw
                    // IllegalArgumentException on the main thread.
                    if (annotation == null || !annotation.tag().equals(tag) || method.getParameterTypes().length != 1) continue;
                    method.setAccessible(true);
                    handler.post(() -> {
                        try {
                            method.invoke(subscriber, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }
        }
    }
}
