/*
 * newList returns an ArrayList with the requested initial capacity, and create returns a separate
 * ElementListBuilder each time.
 */
package app.factory;

import melnotro.builder.ElementListBuilder;
import melnotro.provider.ListFactory;

import java.util.ArrayList;
import java.util.List;

public class ElementListFactory implements ListFactory {

    public static final ElementListFactory INSTANCE = new ElementListFactory();

    public static ElementListFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List newList(int capacity) {
        // The capacity only presizes storage, so the returned list starts with size zero.
        return new ArrayList(capacity);
    }

    @Override
    public ElementListBuilder create() {
        return new ElementListBuilder();
    }
}
