package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Remote Config's value (com.google.firebase:firebase-config, not served by
 * Maven Central): an active value, read as the type its key holds.
 */
public final class FirebaseRemoteConfigValue {

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        return Long.parseLong(value.trim());
    }

    /** As the library: true or false by its spellings, else IllegalArgumentException. */
    public boolean asBoolean() {
        if (TRUE.matcher(value.trim()).matches()) {
            return true;
        }
        if (FALSE.matcher(value.trim()).matches()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }
}
