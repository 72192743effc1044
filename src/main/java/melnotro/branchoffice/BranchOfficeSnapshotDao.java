package melnotro.branchoffice;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Snapshot rows: clear them, observe them all, insert a list.
 */
public interface BranchOfficeSnapshotDao {
    void clear();

    LiveData getAll();

    void insertAll(List list);
}
