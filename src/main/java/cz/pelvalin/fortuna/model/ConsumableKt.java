/*
 * Kotlin helpers for Consumable: peek passes the stored value, or null when the Consumable itself
 * is null, to a callback, and toConsumable wraps any value.
 */
package cz.pelvalin.fortuna.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumableKt {
    public static final <T> void peek(Consumable<T> consumable, Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(consumable != null ? consumable.get() : null);
    }

    public static final <T> Consumable<T> toConsumable(T t) {
        return new Consumable<>(t);
    }
}
