/*
 * Wraps a branch office snapshot DAO as a store of carousel items. saveItems inserts a list,
 * getItemsFlow exposes the DAO's LiveData of all items as a Flow, and clear empties the store.
 * Each call goes straight to the DAO, and nothing is cached here.
 */
package app.io;

import androidx.lifecycle.FlowLiveDataConversions;

import melnotro.branchoffice.BranchOfficeSnapshotDao;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import cz.pelvalin.fortuna.model.homepage.CarouselItem;

public final class CarouselRepository {
    public final BranchOfficeSnapshotDao carouselItemDao;

    public CarouselRepository(BranchOfficeSnapshotDao branchOfficeSnapshotDao) {
        Intrinsics.checkNotNullParameter(branchOfficeSnapshotDao, "carouselItemDao");
        this.carouselItemDao = branchOfficeSnapshotDao;
    }

    public final void clear() {
        this.carouselItemDao.clear();
    }

    public final Flow<List<CarouselItem>> getItemsFlow() {
        // asFlow observes the DAO's LiveData, so each value the LiveData posts reaches whoever
        // collects the flow.
        return FlowLiveDataConversions.asFlow(this.carouselItemDao.getAll());
    }

    public final void saveItems(List<CarouselItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.carouselItemDao.insertAll(list);
    }
}
