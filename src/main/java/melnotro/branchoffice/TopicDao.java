/*
 * Declares insert, lookup by age, deletion by id, and an observable single-topic query for stored
 * topic records.
 */
package melnotro.branchoffice;

import melnotro.entity.TopicEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface TopicDao {
  void insert(TopicEntity entity);

  List<TopicEntity> getOlderThan(long olderTo);

  void delete(String topicId);

  Flow<TopicEntity> get(String topicId);
}
