package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by Maven
 * Central): only the members the app calls. A fetch asks the Remote Config server of the Firebase
 * project (the project id of the app's Firebase options) for the operator's values; its address is
 * the stub backend on this machine (stubs/backend, port 8089), as the app's endpoint setting
 * (app.config.ApiEndpoints) points there. Activated values are kept on the device, so the values
 * fetched last are active from the next start on.
 */
public final class FirebaseRemoteConfig {

    /** The Remote Config server's fetch address, by project: the stub backend on this machine. */
    private static final String FETCH_URL = "http://127.0.0.1:8089/v1/projects/%s/namespaces/firebase:fetch";
    /** As the library's default fetch timeout (60 s). */
    private static final int TIMEOUT_MS = 60_000;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final SharedPreferences activated;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        this.activated = app.getApplicationContext().getSharedPreferences("frc_activated", Context.MODE_PRIVATE);
    }

    /** The instance of the default Firebase app (which must be started). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /** Fetches the values and activates them; true when they differ from the ones active before. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(EXECUTOR, () -> {
            JSONObject entries = fetch().optJSONObject("entries");
            Map<String, String> values = new HashMap<>();
            if (entries != null) {
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.getString(key));
                }
            }
            if (values.equals(activated.getAll())) {
                return false;
            }
            SharedPreferences.Editor editor = activated.edit().clear();
            values.forEach(editor::putString);
            editor.commit();
            return true;
        });
    }

    /** The active values by key. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        activated.getAll().forEach((key, value) -> all.put(key, new FirebaseRemoteConfigValue((String) value)));
        return all;
    }

    private JSONObject fetch() throws Exception {
        URL url = new URL(String.format(FETCH_URL, app.getOptions().getProjectId()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            JSONObject request = new JSONObject().put("appId", app.getOptions().getApplicationId());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote Config fetch answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
            }
        } finally {
            connection.disconnect();
        }
    }
}
