/*
 * Adapts a fixed boolean, chosen at construction, to the BooleanProvider interface, so every
 * invoke returns that same value.
 */
package app.home;

import melnotro.flags.BooleanProvider;

public final class BooleanValueProvider implements BooleanProvider {
    public final boolean value;

    public BooleanValueProvider(boolean z) {
        this.value = z;
    }

    @Override
    public boolean invoke() {
        return this.value;
    }
}
