package app.config;

import cz.pelvalin.fortuna.model.Endpoint;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class ApiEndpoints {
    /**
     * Built once when the class loads; getEndpoints returns this same list instance every time.
     */
    public static final List<Endpoint> ENDPOINTS = CollectionsKt.listOf(new Endpoint.NewApi("https://api.sportsbook.example"));

    public static final List<Endpoint> getEndpoints() {
        return ENDPOINTS;
    }
}
