package cz.pelvalin.fortuna.services.rest.service

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One lock for login, relogin and logout, so they never run at the same time. The caller's
 * thread waits for the lock.
 */
class LoginMutexService {
    private val mutex = Mutex()

    fun <T> withLockBlocking(action: () -> T): T = runBlocking {
        mutex.withLock { action() }
    }
}
