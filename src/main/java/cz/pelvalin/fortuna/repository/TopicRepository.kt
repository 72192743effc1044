/*
 * Keeps notification topic subscriptions in step with a local table of topic ids and their
 * subscription times. subscribe and unsubscribe run on the IO dispatcher and call the notification
 * wrapper before they write or delete the row. getIsSubscribed turns the row's presence into a
 * flow of booleans. unsubscribeOld reuses unsubscribe for every topic the DAO returns for a cutoff
 * seven days before the given time.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import melnotro.branchoffice.TopicDao
import app.dispatch.DispatcherProvider
import melnotro.entity.TopicEntity
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class TopicRepository(
    private val dispatchers: DispatcherProvider,
    private val topicDao: TopicDao,
    private val notificationWrapper: NotificationWrapper,
) {

    companion object {
        private val RETENTION_MILLIS = TimeUnit.DAYS.toMillis(7)
    }

    /**
     * Emits false while the DAO emits null for this id, and true once a row exists.
     */
    fun getIsSubscribed(id: String) = topicDao[id].map { it != null }

    suspend fun subscribe(id: String, subscriptionTime: Long) {
        withContext(dispatchers.io) {
            // The wrapper runs first, so if it throws, no row is inserted and getIsSubscribed
            // keeps reporting false.
            notificationWrapper.subscribeToTopic(id)
            topicDao.insert(
                TopicEntity(
                    id,
                    subscriptionTime,
                )
            )
        }
    }

    suspend fun unsubscribe(id: String) {
        withContext(dispatchers.io) {
            notificationWrapper.unSubscribeFromTopic(id)
            topicDao.delete(id)
        }
    }

    suspend fun unsubscribeOld(currentTime: Long) {
        withContext(dispatchers.io) {
            // Example: with currentTime 1,000,000,000 the cutoff is 1,000,000,000 − 604,800,000 =
            // 395,200,000.
            val oldTopics = topicDao.getOlderThan(
                currentTime - RETENTION_MILLIS
            )
            for (topic in oldTopics) {
                // Each topic gets its own wrapper call and delete, and the nested withContext
                // stays on the same IO dispatcher.
                unsubscribe(id = topic.id)
            }
        }
    }
}
