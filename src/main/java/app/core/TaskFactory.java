package app.core;

import kotlinx.coroutines.m;

public interface TaskFactory {
    m create(m jobController, String taskId);
}
