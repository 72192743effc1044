package melnotro.clientsession

import android.content.Context
import com.bumptech.glide.Glide
import fortuna.core.config.data.Configuration

/**
 * Prepares what the configuration adds to the app: the tutorial pictures are loaded into the image
 * cache ahead of the tutorial dialogs that show them.
 */
class ConfigHelper(private val context: Context) {

    /**
     * Preloads each tutorial picture the configuration names, trying each up to [attempts] times.
     */
    fun initialize(configuration: Configuration, attempts: Int) {
        val tutorial = configuration.tutorial ?: return
        listOfNotNull(
            tutorial.welcomeV2, tutorial.swipeV2, tutorial.menuV2, tutorial.searchV2,
            tutorial.notificationV2, tutorial.quickbetV2, tutorial.lockV2, tutorial.fullscreenV2,
            tutorial.filterV2,
        ).forEach { url ->
            for (attempt in 1..attempts) {
                val loaded = runCatching { Glide.with(context).load(url).preload() }.isSuccess
                if (loaded) break
            }
        }
    }

    fun applyConfiguration(configuration: Configuration) = initialize(configuration, 1)
}
