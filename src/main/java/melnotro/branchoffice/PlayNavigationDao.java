package melnotro.branchoffice;

import cz.pelvalin.fortuna.model.homepage.PlayNavigationEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * getAll emits a fresh list whenever the playnav table changes.
 */
public interface PlayNavigationDao {

  void insertAll(List<PlayNavigationEntity> items);

  void clear();

  Flow<List<PlayNavigationEntity>> getAll();
}
