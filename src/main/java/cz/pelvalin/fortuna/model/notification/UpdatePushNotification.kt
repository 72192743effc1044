/*
 * Turns an incoming push payload into a low-priority update notification that opens a deep link
 * when tapped. The link comes from the bundle's url entry, or a per-site home link when that entry
 * is absent. On tap, if no activity resolves the link, a home-link intent is returned instead. The
 * parent's buildAndPush must succeed before the category is set and push() is called.
 */
package cz.pelvalin.fortuna.model.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData

class UpdatePushNotification(data: Bundle) : PushNotification(data) {

    companion object {

        private const val BUNDLE_GCM_URL = "url"

        private val DEFAULT_URL = "ftn${LocalConfig.site.lowercase()}://home"
    }

    override fun getPriority(): Priority
        = Priority.LOW

    override fun getGroup(): String
        = "group_update"

    override fun getGroupId(): String
        = "group_update"

    override fun getSummaryId(): Int
        = 104

    private var url: String? = null

    init {
        url = data.getString(BUNDLE_GCM_URL) ?: DEFAULT_URL
    }

    override fun getOnClickAction(context: Context): Intent? {
        val url = url ?: return null

        val intent = createIntent(url)
        // Falls back to the default home link rather than returning an intent that no installed
        // app can handle.
        return if (intent.resolveActivity(context.packageManager) == null) {
            createIntent()
        } else intent
    }

    override fun allowed(persistentData: PersistentData): Boolean = persistentData.isNotificationUpdate

    override fun buildAndPush(context: Context, persistentData: PersistentData): Boolean {
        if (super.buildAndPush(context, persistentData).not()) return false

        notificationBuilder?.setCategory("status")
        push()

        return true
    }

    private fun createIntent(url: String = DEFAULT_URL): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
