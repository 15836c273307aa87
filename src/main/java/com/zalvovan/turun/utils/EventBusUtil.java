package com.zalvovan.turun.utils;

import com.zalvovan.turun.bean.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Every event is a bean.Event on the default bus.
 */
public class EventBusUtil {

    /**
     * The same object may register more than once (adapters and popups register their host), so
     * a second call does nothing.
     */
    public static void register(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // The class has no @Subscribe method.
            e.printStackTrace();
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The bus keeps one sticky event per class, so this replaces the previous sticky Event.
     */
    public static void sendStickyEvent(Event event) {
        EventBus.getDefault().postSticky(event);
    }
}
