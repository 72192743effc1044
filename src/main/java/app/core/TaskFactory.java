/*
 * Contract that takes a coroutine Job and a string key and returns a Job.
 */
package app.core;

import kotlinx.coroutines.Job;

public interface TaskFactory {
    Job replaceByKey(Job job, String key);
}
