/*
 * Edits forum text in which tickets appear as TicketIconSpan placeholders, each on a single ":"
 * character. insertTicketSpans builds these placeholders from ticket previews and inserts them at
 * the cursor. serializeTicketLinks walks the text and turns each distinct ticket span into a text
 * token. setTextLimit adds an InputFilter that counts every span as MAX_SPAN_LENGTH and other text
 * as grapheme clusters, trims input that would go over the limit and reports this through
 * TextLimitListener. setLinkData stores the link text and id and then either focuses the field or
 * passes its window token on.
 */
package melnotro.ticketlink

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.widget.EditText
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import melnotro.callbacks3.ViewListener
import app.core.ScreenDimens
import melnotro.jalvedor3.LightTicketPreview
import melnotro.banner.TicketSpanFormatter
import java.text.BreakIterator

class TicketLinkEditor(
    private val editText: EditText,
    private val listener: ViewListener,
    private val textLimitReachedListener: TextLimitListener,
    private val translations: TranslationsRepository
) {
    companion object {
        // length a single ticket link counts for in the text limit
        private const val MAX_SPAN_LENGTH = 20
    }

    var linkId: String? = null
        private set

    var linkText: String? = null
        private set

    /**
     * With no origin, a span becomes " TICKET_LINK_ID_<kind letter>_<id>_<visibility name> "; with
     * an origin, the kind letter is dropped and "_<origin>" follows the id. Characters outside
     * spans are copied unchanged.
     */
    fun serializeTicketLinks(): String {
        val builder = StringBuilder()
        val ids = mutableSetOf<String>()
        for (i in 0 until editText.text.length) {
            val span = editText.text.getSpans(i, i + 1, TicketIconSpan::class.java)
            if (span.isNotEmpty()) {
                // A span whose ticket id was already written is dropped along with its character
                // and logs no second event; a null id counts as "", so all null-id spans collapse
                // into one token.
                if (ids.add(span[0].ticketId.orEmpty())) {
                    val extra = span[0].origin
                    val visibility = span[0].visibility
                    builder.append(" TICKET_LINK_ID_")
                    if (extra == null) {
                        builder.append("${span[0].kind?.firstLetter}_")
                    }
                    builder.append(span[0].ticketId)
                    if (extra != null) {
                        builder.append("_$extra")
                    }
                    builder.append("_${visibility.name}")
                    builder.append(" ")

                    // log analytical event
                    val bundle = Bundle()
                    bundle.putString("location", span[0].origin)
                    Analytics.logEvent("share_ticket_toCommunity", bundle)
                }
            } else {
                builder.append(editText.text[i])
            }
        }
        return builder.toString()
    }

    fun insertTicketSpans(list: List<LightTicketPreview>) {
        val screenWidth = ScreenDimens.getScreenWidth(editText.context)
        val statusIcon = VectorDrawableCompat.create(editText.context.resources, R.drawable.ic_share_36, null)!!
        val shareIcon = VectorDrawableCompat.create(editText.context.resources, R.drawable.ic_send, null)!!
        // The width passed to each span is the screen width minus both icon widths and four
        // edit-text paddings; for example, 1080 - 96 - 72 - 4*16 = 848 px.
        val margin = screenWidth - statusIcon.intrinsicWidth -
            shareIcon.intrinsicWidth -
            editText.context.resources.getDimensionPixelSize(R.dimen.forum_edit_text_padding) * 4

        var spannableString = SpannedString("")
        list.forEach { ticket ->
            val currencyName = ticket.currency?.getName(translations)
            val content = SpannableStringBuilder(":").apply {
                setSpan(
                    TicketIconSpan(
                        "${ticket.price}\u00A0/\u00A0${ticket.prize}\u00A0${currencyName}",
                        TicketSpanFormatter.INSTANCE.getStatusDrawable(editText.context, ticket.ticketStatus)!!,
                        ticket.ticketId,
                        ticket.ticketKind,
                        ticket.origin,
                        margin,
                        editText.context.resources.getDimensionPixelSize(R.dimen.ticket_span_drawable_margin),
                        editText.context.resources.getDimensionPixelSize(R.dimen.ticket_span_drawable_padding),
                        Color.BLACK,
                        ticket.stationKind,
                        ticket.profileVisibility,
                        null
                    ),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Each new placeholder is prepended, so the list order is reversed in the result:
            // previews [A, B] insert as B's span followed by A's.
            spannableString = TextUtils.concat(content, spannableString) as SpannedString
        }

        // The insert goes through the field's filters, so TextLimitFilter can cut the spans down
        // or reject them.
        editText.text.insert(editText.selectionStart, spannableString)
    }

    fun setLinkData(linkText: String?, linkId: String?, focus: Boolean) {
        this.linkText = linkText
        this.linkId = linkId

        if (focus) {
            editText.requestFocus()

            // Focus is requested before the listener is told about the view; in the other branch
            // the listener is called only when a window token exists.
            listener.onViewHidden(editText)
        } else {
            editText.windowToken?.let(listener::onWindowTokenChanged)
        }
    }

    fun setTextLimit(i: Int) {
        // The filter is appended to the existing ones, so calling this twice stacks two limits.
        editText.filters += TextLimitFilter(i, textLimitReachedListener)
    }

    private class TextLimitFilter(
        private val maxLength: Int,
        private val textLimitReachedListener: TextLimitListener
    ) : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // currentLength is the length that dest will have, with each span counting as
            // MAX_SPAN_LENGTH in place of its ":" character and the replaced range removed; for
            // example, "hi" plus one span with no selection gives 20 + 3 - 1 = 22.
            var currentLength = 0
            var spanCount = 0

            // count spans length
            if (dest.isNotEmpty()) {
                val selection = if (dend != 0) dstart until dend else IntRange.EMPTY

                dest.getSpans(0, dest.length, TicketIconSpan::class.java).forEach {
                    currentLength += MAX_SPAN_LENGTH
                    spanCount++
                }

                // add destination text length
                currentLength += countCharacters(dest.toString())

                // subtract span count
                currentLength -= spanCount

                // subtract selected length
                currentLength -= selection.count()
            }

            if (source.isNotEmpty()) {
                // text limit already reached
                if (currentLength == maxLength) {
                    if (source is SpannedString) {
                        val spans = source.getSpans(0, source.length, TicketIconSpan::class.java)
                        if (spans.isNotEmpty()) {
                            textLimitReachedListener.onLimitExceeded()
                            return ""
                        }
                    }

                    textLimitReachedListener.onLimitReached()
                    return ""
                }

                spanCount = 0

                if (source is SpannedString) {
                    val spans = source.getSpans(0, source.length, TicketIconSpan::class.java)
                    // Each incoming span adds 20. Once the total passes maxLength, the filter
                    // keeps only the first spanCount - 1 characters of source. With maxLength 50
                    // and a current length of 15, the first span gives 35 and the second gives 55,
                    // so one character is kept.
                    if (spans.isNotEmpty()) {
                        spans.forEach {
                            currentLength += MAX_SPAN_LENGTH
                            spanCount++
                            if (currentLength > maxLength) {
                                textLimitReachedListener.onLimitExceeded()
                                return source.subSequence(0, spanCount - 1)
                            }
                        }

                        // The ":" characters of the spans are taken back out here because
                        // findCutOffIndex counts them again as ordinary characters.
                        currentLength -= spanCount
                    }
                }
            }

            // limit source length
            val cutOffIndex = findCutOffIndex(currentLength, source.toString())
            // Returning null accepts source unchanged; otherwise the trimmed prefix replaces it.
            return source.subSequence(0, cutOffIndex)
                .let { if (it.length == source.length) null else it }
        }

        /**
         * Counts grapheme clusters, so an emoji made of several UTF-16 units counts as one
         * character.
         */
        private fun countCharacters(text: String): Int {
            val incrementer = BreakIterator.getCharacterInstance()
            incrementer.setText(text)

            var length = 0

            while (incrementer.next() != BreakIterator.DONE) {
                length++
            }

            return length
        }

        private fun findCutOffIndex(inputTextLength: Int, text: String): Int {
            val incrementer = BreakIterator.getCharacterInstance()
            incrementer.setText(text)

            var totalParsedLength = 0

            while (incrementer.next() != BreakIterator.DONE) {
                totalParsedLength++

                if (totalParsedLength + inputTextLength > maxLength) {
                    textLimitReachedListener.onLimitExceeded()

                    // Returns the boundary before the cluster that crossed the limit. With
                    // maxLength 10, an input length of 8 and "abc", the counts reach 9, 10 and 11,
                    // so the result is index 2 and "ab" is kept.
                    return incrementer.previous()
                }
            }

            return text.length
        }
    }

    /**
     * onLimitReached fires when input arrives while the text is exactly at the limit;
     * onLimitExceeded fires when input is trimmed or a span is refused.
     */
    interface TextLimitListener {
        fun onLimitReached()

        fun onLimitExceeded()
    }
}
