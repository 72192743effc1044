/*
 * Binds one forum post row in a RecyclerView: author name, date, HTML body, admin badge, like
 * count with an animated thumb icon, background, and a left indent by reply level. bind runs
 * bindContent, then bindTouchHandling, then optionally refreshes and animates the likes. Touches
 * on the body go to handleBodyTouch, which fires clickable spans in the text. Touches on the row
 * feed a gesture detector, whose ItemGestureListener reports single taps to OnPostTapListener
 * unless the post is blocked. Views and listeners are set again on every bind, so a recycled
 * holder keeps no handlers from an earlier post.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import cz.pelvalin.fortuna.model.forum.ForumPost
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TimeFormatter
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager as LocalisationService
import melnotro.banner.TicketSpanFormatter as TicketLinkFormatter
import app.core.ScreenDimens as ScreenUtils
import melnotro.utils.dpToPx
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ForumPostRowHolder(
    view: View,
    private val listener: OnPostTapListener,
    private val translations: TranslationsRepository,
    private val getUserNickname: () -> String?
) : RecyclerView.ViewHolder(view), KoinComponent {

    private val userIdView = itemView.findViewById<TextView>(R.id.textView_userId)
    private val likeCountView = itemView.findViewById<TextView>(R.id.textView_likeCount)
    private val likeIcon = itemView.findViewById<ImageView>(R.id.imageView_likeCount)
    private val dateTimeView = itemView.findViewById<TextView>(R.id.textView_dateTime)
    private val bodyView = itemView.findViewById<TextView>(R.id.textView_bodyComment)
    private val adminBadgeView = itemView.findViewById<TextView>(R.id.textView_adminBadge)
    private val localisation: LocalisationService by inject()

    companion object {
        // Forwards taps on clickable spans in the body text to the span
        private fun handleBodyTouch(holder: ForumPostRowHolder, v: View, event: MotionEvent): Boolean {
            var result = false
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
                // Maps the touch from view coordinates into the text layout by removing the
                // padding and adding the scroll, so the offset lookup matches the drawn glyphs.
                val x = event.x - holder.bodyView.totalPaddingLeft + holder.bodyView.scrollX
                val y = event.y - holder.bodyView.totalPaddingTop + holder.bodyView.scrollY
                val layout = holder.bodyView.layout
                val line = layout.getLineForVertical(y.toInt())
                val off = layout.getOffsetForHorizontal(line, x)
                val spannable = Spannable.Factory.getInstance().newSpannable(holder.bodyView.text)
                val link = spannable.getSpans(off, off, ClickableSpan::class.java)
                // The width check stops taps in the blank space after a short line from hitting a
                // span at that line's last offset.
                if (link.isNotEmpty() && x < layout.getLineWidth(line)) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        link[0].onClick(holder.bodyView)
                    }
                    // DOWN is consumed too, so the UP of the same gesture still reaches this
                    // listener; only UP fires the click.
                    result = true
                }
            }
            // False lets the TextView handle touches that miss a span.
            return result
        }

        private fun handleItemTouch(
            gestureDetector: GestureDetectorCompat,
            v: View,
            event: MotionEvent
        ): Boolean {
            gestureDetector.onTouchEvent(event)
            // Returning false passes the event on to the row's own onTouchEvent after the detector
            // has seen it.
            return false
        }
    }

    fun bind(post: ForumPost, isActive: Boolean, showLikes: Boolean) {
        bindContent(post)
        bindTouchHandling(post, isActive)

        // bindContent has already called bindLikes; this repeats it with a count of at least 0 and
        // then plays the icon animation, so the animation only runs when showLikes is set.
        if (showLikes && post.likes != null) {
            bindLikes(post.likes?.size ?: 0, post.blocked)
            animateLikeIcon(post.likes?.size ?: 0)
        }
    }

    /**
     * getDimension returns pixels as a float; toInt truncates them.
     */
    val horizontalMargin: Int
        get() = itemView.resources.getDimension(R.dimen.forum_post_layout_margin_horizontal)
            .toInt()

    /**
     * Level 1 gives only the margin, and each deeper level adds dpToPx(16); for example, level 3
     * gives 2 × dpToPx(16) + horizontalMargin.
     */
    fun getLevelIndent(level: Int): Int {
        val context = itemView.context
        return (level - 1) * dpToPx(
            context,
            16
        ) + horizontalMargin
    }

    fun bindTouchHandling(post: ForumPost, isActive: Boolean) {
        // Set on every bind because the holder is reused for other posts.
        bodyView.setOnTouchListener { v, e -> handleBodyTouch(this@ForumPostRowHolder, v, e) }

        itemView.isActivated = isActive
        // A new detector per bind captures this post's blocked flag.
        val gestureDetector = GestureDetectorCompat(
            itemView.context,
            ItemGestureListener(
                listener,
                post.blocked
            )
        )
        itemView.setOnTouchListener { v, e -> handleItemTouch(gestureDetector, v, e) }
    }

    fun bindContent(post: ForumPost) {
        userIdView.text = post.displayName
        bindLikes(post.likes?.size, post.blocked)
        dateTimeView.text = TimeFormatter.formatDate(translations, post.created, "d.M.yyyy")

        // Blocked posts show the translated flagged text instead of the body; a null body shows as
        // empty.
        val text = if (post.blocked) {
            translations.translate("forum.flagged.post")
        } else {
            post.body ?: ""
        }
        val formattedText: Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(text)
            }

        if (post.blocked) {
            bodyView.text = formattedText
        } else {
            val textPadding =
                itemView.context.resources.getDimensionPixelSize(R.dimen.forum_post_default_text_padding)

            val parentPadding =
                itemView.context.resources.getDimensionPixelSize(R.dimen.forum_post_layout_padding)

            val parentMargin =
                itemView.context.resources.getDimensionPixelSize(R.dimen.forum_post_layout_margin_horizontal)

            // Width left for text on screen: padding and margin are subtracted on both sides.
            val maxViewWidth =
                ScreenUtils.getScreenWidth(itemView.context) - textPadding * 2 - parentPadding * 2 - parentMargin * 2

            // Levels above 3 are indented as level 3; the same capped indent narrows the formatter
            // width and sets the left margin below.
            val horizontalOffset: Int = getLevelIndent(minOf(post.level, 3))

            // Only posts with containsTicketLink go through the formatter, which receives the
            // width left after the indent.
            bodyView.text = if (post.containsTicketLink) {
                TicketLinkFormatter.INSTANCE.formatMessage(itemView.context, formattedText, maxViewWidth - horizontalOffset, null)
            } else {
                formattedText
            }
        }

        bindAdminBadge(post.postedByAdmin)
        // The row gets the active-user background when the post's author equals the value from
        // getUserNickname.
        val backgroundRes = if (getUserNickname() == post.author) {
            R.drawable.background_forum_post_active_user
        } else {
            R.drawable.background_forum_post
        }
        itemView.background = ContextCompat.getDrawable(
            itemView.context,
            backgroundRes
        )
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
            getLevelIndent(minOf(post.level, 3))
    }

    private fun bindAdminBadge(isVisible: Boolean) {
        if (isVisible) {
            adminBadgeView.visibility = View.VISIBLE
            // WAITS(StringKey.FORUM_POST_ADMIN: the admin badge's text key is in no file): adminBadgeView.text = localisation.get(StringKey.FORUM_POST_ADMIN)
        } else {
            adminBadgeView.visibility = View.GONE
        }
    }

    private fun bindLikes(count: Int?, blocked: Boolean) {
        // Both like views appear only for a positive count on a post that is not blocked; a null
        // or zero count, or a blocked post, hides them.
        val likeVisibility = count != null && count > 0 && !blocked
        likeIcon.visibility = if (likeVisibility) View.VISIBLE else View.GONE
        likeCountView.visibility = if (likeVisibility) View.VISIBLE else View.GONE

        if (likeVisibility) {
            // The text is only written when the views are shown.
            likeCountView.text =
                String.format(itemView.context.getString(
                    R.string.forum_post_likes_template), count)
        }
    }

    private fun animateLikeIcon(count: Int) {
        // A count of 1 picks the first-like animation and any other count the regular one; create
        // may return null, so start is called null-safely.
        val icon = AnimatedVectorDrawableCompat.create(
            itemView.context,
            if (count == 1) R.drawable.ic_thumb_up_anim_first else R.drawable.ic_thumb_up_anim_regular
        )
        likeIcon.setImageDrawable(icon)
        icon?.start()
    }

    /**
     * Inner so it can read the holder's adapterPosition and itemView.
     */
    inner class ItemGestureListener(
        private val listener: OnPostTapListener,
        private val blocked: Boolean
    ) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Blocked posts don't consume single taps and report nothing; other posts send the
         * position and the tap's raw screen coordinates.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return if (blocked) false else { listener.onItemTapped(
                adapterPosition, e.rawX.toInt(), e.rawY.toInt(), itemView); true }
        }
    }

    /**
     * Implemented by the holder's owner to react to row taps.
     */
    interface OnPostTapListener {
        fun onItemTapped(position: Int, clickAreaX: Int, clickAreaY: Int, v: View)
    }
}
