package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Performance's custom trace (see FirebasePerformance): measures the time
 * between start and stop and keeps the attributes set on it; reports nothing.
 */
public final class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime;
    private long duration = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void start() {
        startTime = System.nanoTime();
    }

    public void stop() {
        duration = System.nanoTime() - startTime;
    }
}
