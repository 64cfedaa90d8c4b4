/*
 * Limits an editable field to maxLength width units, with chars above 128 counting as two, by
 * measuring the text that would remain after the edit and trimming the inserted text to fit.
 */
package app.common;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

/**
 * Limits input to maxLength units; characters above U+0080 count as two.
 */
public final class LengthInputFilter implements InputFilter {
    public final int maxLength;

    public LengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        int destLength = 0;
        int replacedLength = 0;

        // Sums the width of the whole current text and, separately, of the span dstart..dend that
        // the edit replaces.
        for (int index = 0; index < dest.length(); index++) {
            int width = dest.charAt(index) <= 128 ? 1 : 2;
            destLength += width;
            if (index >= dstart && index < dend) {
                replacedLength += width;
            }
        }

        // Room left once the replaced span is removed; at zero or below the insertion is rejected
        // entirely by returning "".
        int remaining = this.maxLength - (destLength - replacedLength);
        if (remaining <= 0) {
            return "";
        } else {
            int sourceLength = 0;

            for (int index = 0; index < source.length(); index++) {
                sourceLength += source.charAt(index) > 128 ? 2 : 1;
            }

            if (remaining >= sourceLength) {
                // Per the InputFilter contract, null accepts the source unchanged.
                return null;
            } else {
                // Walks the source, adding widths, until the count reaches or passes limit. With
                // start 0, maxLength 10, current text "ab中" (width 4) and source "中中中中" (width 8),
                // remaining and limit are 6. The counts go 2, 4, 6, so the first three chars are
                // kept, while a char that would overshoot is left out.
                int limit = remaining + start;
                int count = 0;
                int length = source.length();

                for (int index = start; index < length; ++index) {
                    count += source.charAt(index) > 128 ? 2 : 1;
                    if (count == limit) {
                        return source.subSequence(start, index + 1);
                    }

                    if (count > limit) {
                        return source.subSequence(start, index);
                    }
                }

                return "";
            }
        }
    }
}
