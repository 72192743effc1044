/*
 * An ObjectFactory whose create builds a new ElementBuilder on each call. INSTANCE is one shared
 * factory, though the public constructor allows more.
 */
package app.factory;

import melnotro.builder.ElementBuilder;
import melnotro.provider.ObjectFactory;

public class ElementBuilderFactory extends ObjectFactory {
    public static final ElementBuilderFactory INSTANCE = new ElementBuilderFactory();

    public static ElementBuilderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ElementBuilder create() {
        return new ElementBuilder();
    }
}
