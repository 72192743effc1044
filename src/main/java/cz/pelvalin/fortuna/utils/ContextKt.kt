/*
 * Helpers that start activities or open URIs from a Context, Activity or Fragment, turning any
 * thrown error into a Boolean result. openUrl parses the string and calls openUri. openUri wraps
 * the URI in a filtered chooser and starts it through startActivitySafely. The Fragment variants
 * return false when the fragment has no context. Each safe starter returns true on success; on
 * failure it returns onError's result, or false if no handler was given.
 */
@file:JvmName("ContextKt")

package cz.pelvalin.fortuna.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.createFilteredChooser
import cz.pelvalin.fortuna.utils.navigation.Navigation

fun filteredIntent(uri: Uri?, context: Context) = Intent(Intent.ACTION_VIEW, uri)
    .apply {
        // The inner VIEW intent always gets NEW_TASK; the chooser built around it gets NEW_TASK
        // only when newTask is true in startActivitySafely.
        flags += Intent.FLAG_ACTIVITY_NEW_TASK
    }.createFilteredChooser(context) {
        // Resolved candidates whose package equals this fixed name are excluded, so the chooser
        // does not offer them.
        it.activityInfo.packageName != "cz.pelvalin.fortuna.pl"
    }

fun Context.openUri(
    uri: Uri?,
    onError: ((Throwable) -> Boolean)? = null,
    newTask: Boolean = false,
) = startActivitySafely(filteredIntent(uri, this), onError = onError, newTask = newTask)

fun Context.openUrl(
    url: String?,
    onError: ((Throwable) -> Boolean)? = null,
    newTask: Boolean = false,
): Boolean = try {
    // If parsing throws, the exception reaches onError here, like a failed start inside openUri.
    val uri = Uri.parse(url)
    openUri(uri, onError, newTask)
} catch (e: Exception) {
    if (onError != null) onError(e) else false
}

fun Fragment.openUriFromFragment(
    uri: Uri?, onError: ((Throwable) -> Boolean)? = null,
) = context
    ?.let { it.openUri(uri, onError) == true }
    ?: false

fun Fragment.openUrlFromFragment(
    url: String?, onError: ((Throwable) -> Boolean)? = null,
) = context
    ?.let { it.openUrl(url, onError) == true }
    ?: false

fun Activity.startActivityForResultSafely(
    intent: Intent?,
    requestCode: Int,
    options: Bundle? = null,
    onError: ((Throwable) -> Boolean)? = null,
): Boolean = try {
    startActivityForResult(intent, requestCode, options)
    true
} catch (e: Throwable) {
    if (onError != null) onError(e) else false
}

fun Context.startActivitySafely(
    intent: Intent?,
    options: Bundle? = null,
    onError: ((Throwable) -> Boolean)? = null,
    newTask: Boolean = false,
): Boolean = try {
    // The flag is added to the caller's Intent object itself.
    if (newTask) intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // A null intent throws here, is caught below and reported like any other failure.
    startActivity(intent!!, options)
    true
} catch (e: Throwable) {
    if (onError != null) onError(e) else false
}

fun Fragment.startFragmentActivitySafely(
    intent: Intent?,
    options: Bundle? = null,
    onError: ((Throwable) -> Boolean)? = null,
): Boolean = try {
    startActivity(intent!!, options)
    true
} catch (e: Throwable) {
    if (onError != null) onError(e) else false
}

/**
 * Opens an app link (ftnpl://...) the way Navigation routes it; nothing happens without a context.
 */
fun Fragment.openDeeplink(url: String) {
    context?.let { Navigation.openDeeplink(it, Uri.parse(url), null) }
}
