/*
 * ObjectFactory that returns a fresh ObjectBuilder from each create call, with INSTANCE as the
 * shared factory behind getInstance.
 */
package app.factory;

import melnotro.builder.ObjectBuilder;
import melnotro.provider.ObjectFactory;

public class ObjectBuilderFactory extends ObjectFactory {

    public static final ObjectBuilderFactory INSTANCE = new ObjectBuilderFactory();

    public static ObjectBuilderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ObjectBuilder create() {
        return new ObjectBuilder();
    }
}
