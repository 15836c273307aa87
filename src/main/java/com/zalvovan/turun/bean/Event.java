package com.zalvovan.turun.bean;

/**
 * The one event class on the bus: a code, a payload and a list position (-1 when none).
 */
public class Event<T> {
    private int tabCode;
    private T data;
    private int position;

    public Event(int tabCode, T data, int position) {
        this.tabCode = tabCode;
        this.data = data;
        this.position = position;
    }

    public int getTabCode() {
        return tabCode;
    }

    public T getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}
