package com.google.firebase.perf.metrics;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Performance's HTTP metric (see FirebasePerformance): records what the app
 * sets on it and reports nothing.
 */
public final class HttpMetric {

    private final URL url;
    private final String httpMethod;
    private final Map<String, String> attributes = new HashMap<>();
    private long requestPayloadSize;
    private int httpResponseCode;
    private long startTime;
    private long duration = -1;

    public HttpMetric(URL url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    /**
     * Firebase limits the count and length of attributes; this stub keeps every one put.
     */
    public void putAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setHttpResponseCode(int code) {
        httpResponseCode = code;
    }

    public void start() {
        startTime = System.nanoTime();
    }

    public void stop() {
        duration = System.nanoTime() - startTime;
    }
}
