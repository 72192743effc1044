/*
 * A no-argument callback that launches a coroutine in the repository's scope on the IO dispatcher
 * to turn auto-accept off, without waiting for it to finish.
 */
package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdaterAction(
    private val repository: CombinedJalvedorRepository,
) : () -> Unit {
    override fun invoke() {
        repository.launch(Dispatchers.IO) {
            repository.setAutoAccept(false)
        }
    }
}
