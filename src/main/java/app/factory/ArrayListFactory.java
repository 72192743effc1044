/*
 * Supplies lists and array builders through ListFactory: newList returns a fresh ArrayList, and
 * create returns a new ArrayBuilder on each call.
 */
package app.factory;

import melnotro.builder.ArrayBuilder;
import melnotro.provider.ListFactory;

import java.util.ArrayList;
import java.util.List;

public class ArrayListFactory implements ListFactory {

    public static final ArrayListFactory INSTANCE = new ArrayListFactory();

    public static ArrayListFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List newList(int capacity) {
        // A negative capacity makes ArrayList throw IllegalArgumentException.
        return new ArrayList(capacity);
    }

    @Override
    public ArrayBuilder create() {
        return new ArrayBuilder();
    }
}
