/*
 * Provides two fixed composable lambdas as shared fields. The first only reserves space inside a
 * lazy list item. The second draws a padded column on the forum background, with two sample forum
 * items separated by a small gap.
 */
package cz.pelvalin.fortuna.fragments.forum

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forum.ForumItemState
import melnotro.theme.Theme

internal object ComposableSingletonsForumKt {
    /**
     * Its receiver is LazyItemScope, so it can only run as a lazy list item; it draws nothing and
     * takes 48dp in both width and height.
     */
    @JvmField
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(48.dp))
    }

    /**
     * Builds the same ForumItemState twice with only isMine changed, so both versions of forumItem
     * appear one above the other with identical text, time and status.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(Theme.fegColors.forumBackground)
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The trailing lambda ignores both of its arguments, so any event that forumItem
            // reports here has no effect.
            forumItem(
                Modifier,
                ForumItemState(
                    id = "1",
                    time = "18:00",
                    nick = "author",
                    message = "forum message",
                    itemType = 1,
                    status = 2,
                    isMine = false
                )
            ) { _, _ -> }
            Spacer(Modifier.size(4.dp))
            forumItem(
                Modifier,
                ForumItemState(
                    id = "1",
                    time = "18:00",
                    nick = "author",
                    message = "forum message",
                    itemType = 1,
                    status = 2,
                    isMine = true
                )
            ) { _, _ -> }
        }
    }
}
