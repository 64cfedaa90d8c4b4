package app.util.common.helper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan

/**
 * Builds styled text piece by piece. [commitSegment] makes the text of the last [append] the
 * current segment, and span setters such as [setClickSpan] apply to that segment.
 */
class RichTextBuilder {
    private val text = SpannableStringBuilder()
    private var lastStart = 0
    private var segmentStart = 0
    private var segmentEnd = 0

    fun append(content: CharSequence): RichTextBuilder {
        lastStart = text.length
        text.append(content)
        return this
    }

    fun commitSegment(): RichTextBuilder {
        segmentStart = lastStart
        segmentEnd = text.length
        return this
    }

    fun setClickSpan(span: ClickableSpan): RichTextBuilder {
        if (segmentEnd > segmentStart) {
            text.setSpan(span, segmentStart, segmentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun build(): CharSequence = text
}
