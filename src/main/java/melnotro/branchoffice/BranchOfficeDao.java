/*
 * Contract for branch office lookups (all, by region, by id); replaceAll calls deleteAll and then
 * insertAll so the new list takes the place of the stored one.
 */
package melnotro.branchoffice;

import cz.pelvalin.fortuna.model.branchoffice.BranchOffice;

import java.util.List;

public abstract class BranchOfficeDao {

    public abstract List<BranchOffice> getAll();

    public void replaceAll(List<? extends BranchOffice> data) {
        deleteAll();
        insertAll(data);
    }

    public abstract List<BranchOffice> findByRegion(String region);

    public abstract BranchOffice findById(String branchOfficeId);

    public abstract void deleteAll();

    public abstract void insertAll(List<? extends BranchOffice> list);
}
