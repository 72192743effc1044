/*
 * Declares storage for quick navigation entries: bulk insert, clear, and LiveData of all entries.
 */
package melnotro.branchoffice;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.model.homepage.QuickNavigationEntity;

import java.util.List;

public interface QuickNavigationDao {

  void insertAll(List<QuickNavigationEntity> items);

  void clear();

  LiveData<List<QuickNavigationEntity>> getAll();
}
