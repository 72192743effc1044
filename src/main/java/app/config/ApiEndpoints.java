package app.config;

import cz.pelvalin.fortuna.model.Endpoint;

import melnotro.gw.n;

import java.util.List;

public abstract class ApiEndpoints {
    /**
     * Built once when the class loads; getEndpoints returns this same list instance every time.
     */
    public static final List<Endpoint> ENDPOINTS = n.e(new Endpoint.NewApi("https://api.sportsbook.example"));

    public static final List<Endpoint> getEndpoints() {
        return ENDPOINTS;
    }
}
