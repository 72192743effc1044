package app.config;

import cz.pelvalin.fortuna.model.Endpoint;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class ApiEndpoints {
    /**
     * Built once when the class loads; getEndpoints returns this same list instance every time.
     */
    // The backend stand-in on this machine (stubs/backend, port 8089); no run calls a remote host.
    public static final List<Endpoint> ENDPOINTS = CollectionsKt.listOf(new Endpoint.NewApi("http://127.0.0.1:8089"));

    public static final List<Endpoint> getEndpoints() {
        return ENDPOINTS;
    }
}
