// Stand-in: Yandex AppMetrica analytics, not served; records the events it is given and logs them.
package com.yandex.metrica;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class YandexMetrica {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private YandexMetrica() {
    }

    /**
     * Here the event is only kept and logged; AppMetrica sends events to its servers.
     */
    public static void reportEvent(String eventName) {
        EVENTS.add(eventName);
        Log.i("YandexMetrica", "event " + eventName);
    }

    /** The events reported so far, oldest first (for tests). */
    public static List<String> getReportedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** Forgets the reported events (for tests). */
    public static void clearReportedEvents() {
        EVENTS.clear();
    }
}
