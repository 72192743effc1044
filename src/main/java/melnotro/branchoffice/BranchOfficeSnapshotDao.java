/*
 * Declares the storage operations for carousel items: clear them, observe the full list as
 * LiveData, and insert a list in bulk.
 */
package melnotro.branchoffice;

import androidx.lifecycle.LiveData;

import java.util.List;

import cz.pelvalin.fortuna.model.homepage.CarouselItem;

public interface BranchOfficeSnapshotDao {
    void clear();

    LiveData<List<CarouselItem>> getAll();

    void insertAll(List<CarouselItem> list);
}
