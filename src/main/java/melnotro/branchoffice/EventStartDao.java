/*
 * Declares storage for event start records: insert, LiveData lookup by string id, and query or
 * deletion of records before a timestamp.
 */
package melnotro.branchoffice;

import androidx.lifecycle.LiveData;

import melnotro.entity.EventStartEntity;

import java.util.List;

public interface EventStartDao {

  void deleteById(String id);

  List<EventStartEntity> getOlderThan(long referenceTimestamp);

  void insert(EventStartEntity entity);

  void deleteOlderThan(long referenceTimestamp);

  LiveData<EventStartEntity> get(String id);
}
