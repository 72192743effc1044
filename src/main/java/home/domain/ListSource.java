package home.domain;

import java.util.List;

public interface ListSource {
    /**
     * Plain, non-suspending load; ListLoader returns its result unchanged.
     */
    public List load();
}
