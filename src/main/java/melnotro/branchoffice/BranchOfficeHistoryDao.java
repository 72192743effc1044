/*
 * Contract for history entities: read all, insert one, delete one by integer id.
 */
package melnotro.branchoffice;

import cz.pelvalin.fortuna.model.branchoffice.BranchOfficeHistoryEntity;

import java.util.List;

public interface BranchOfficeHistoryDao {
    List<BranchOfficeHistoryEntity> getAll();

    void insert(BranchOfficeHistoryEntity branchOfficeHistoryEntity);

    void deleteById(int id);
}
