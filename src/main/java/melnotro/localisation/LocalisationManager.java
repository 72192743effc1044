/*
 * Resolves localised text by turning each StringKey into its identifier and handing lookup,
 * argument formatting and quantity-based selection to the injected StringRepository. A plain
 * string key can be looked up directly. The repository is its only state, so every result comes
 * from that repository.
 */
package melnotro.localisation;

import fortuna.core.localisation.domain.StringKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

/**
 * Provider of localisation entries.
 */
public final class LocalisationManager {

    /**
     * Set once in the constructor and used by every lookup.
     */
    public final StringRepository repository;

    public LocalisationManager(StringRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final String get(StringKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return repository.get(key.getIdentifier());
    }

    public final String format(StringKey key, Object... arguments) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        // The varargs array is copied before it is passed on, so the repository receives its own
        // array rather than the caller's.
        return repository.format(key.getIdentifier(), Arrays.copyOf(arguments, arguments.length));
    }

    public final String get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return repository.get(key);
    }

    public final String formatWithValue(StringKey key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        StringRepository stringRepository = this.repository;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Unlike format, the value goes into the key identifier itself, not into the looked-up
        // text. For example, identifier "promo_%s" with value "bonus" looks up "promo_bonus".
        // String.format uses the default locale.
        String format = String.format(key.getIdentifier(), Arrays.copyOf(new Object[]{value}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return stringRepository.get(format);
    }

    public final String getQuantity(StringKey key, int quantity) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The quantity is passed through unchanged; choosing the text form for it is left to the
        // repository.
        return repository.getQuantity(key.getIdentifier(), quantity);
    }

    public final String formatQuantity(StringKey key, int quantity, Object... arguments) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        return repository.formatQuantity(key.getIdentifier(), quantity, Arrays.copyOf(arguments, arguments.length));
    }
}
