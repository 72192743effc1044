/*
 * Builds a registry that keeps one coroutine Job per string key, so starting new work under a key
 * cancels the work already registered there.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public abstract class JobRegistryFactory {
    public static final TaskFactory createRegistry() {
        return new TaskFactory() {
            // Insertion-ordered map from key to the latest registered job; replaceByKey overwrites
            // entries rather than removing them.
            public Map jobs = new LinkedHashMap<>();

            // Cancels the job previously registered under the key and registers this one
            @Override
            public Job replaceByKey(Job job, String key) {
                Intrinsics.checkNotNullParameter(job, "<this>");
                Intrinsics.checkNotNullParameter(key, "key");
                Job existingJob = (Job) jobs.get(key);
                if (existingJob != null) {
                    existingJob.cancel((CancellationException) null);
                }
                jobs.put(key, job);
                return job;
            }
        };
    }
}
