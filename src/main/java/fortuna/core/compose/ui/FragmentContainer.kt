/*
 * Hosts fragments inside Compose through an AndroidView backed by a FragmentContainerView, whose
 * id the caller's commit lambda receives to add fragments. The id is saved, so a later factory
 * call can find the fragment the manager already holds and reuse its view instead of committing
 * again.
 */
package fortuna.core.compose.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit

@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    commit: FragmentTransaction.(Int) -> Unit,
) {
    // rememberSaveable keeps the generated id across configuration changes, which the
    // findFragmentById lookup below depends on.
    val containerId by rememberSaveable { (mutableStateOf(View.generateViewId())) }

    AndroidView(
        factory = { context ->
            val fragment: Fragment? = fragmentManager.findFragmentById(containerId)

            // Reuse the existing fragment view, detaching it from its old parent
            fragment?.view?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                // Returning the existing view skips building a new container and its commit.
                return@AndroidView view
            }

            return@AndroidView FragmentContainerView(context).apply {
                id = containerId

                // This commit runs only when a fresh container is built; update is empty, so
                // recompositions never run it again.
                fragmentManager.commit { commit(id) }
            }
        },
        modifier = modifier,
        update = {},
    )
}
