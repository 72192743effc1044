/*
 * Provides GroupBuilder instances and ArrayList storage through ListFactory. Each create call
 * returns a separate builder, so callers share no builder state.
 */
package app.factory;

import melnotro.builder.GroupBuilder;
import melnotro.provider.ListFactory;

import java.util.ArrayList;
import java.util.List;

public class GroupListFactory implements ListFactory {

    public static final GroupListFactory INSTANCE = new GroupListFactory();

    public static GroupListFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List newList(int capacity) {
        return new ArrayList(capacity);
    }

    @Override
    public GroupBuilder create() {
        return new GroupBuilder();
    }
}
