/* Stand-in for Tencent MTA (com.tencent.stat, not served by any registry): the kind of a
   statistics event, written as "et" in the event JSON. */
package com.tencent.stat.event;

public enum EventType {

    SESSION_ENV(1);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
