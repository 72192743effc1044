/*
 * Returns a new TypeBuilder from each create call, while getInstance always returns the same
 * static INSTANCE.
 */
package app.factory;

import melnotro.builder.TypeBuilder;
import melnotro.provider.ObjectFactory;

public class TypeBuilderFactory extends ObjectFactory {

    public static final TypeBuilderFactory INSTANCE = new TypeBuilderFactory();

    public static TypeBuilderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public TypeBuilder create() {
        return new TypeBuilder();
    }
}
