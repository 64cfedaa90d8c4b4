/*
 * Text checks on a singleton. One measures length with non-ASCII chars weighing two, the other
 * searches with the same pattern text as AppUtils.EMOJI_PATTERN. Null and empty input give 0 or
 * false.
 */
package app.common;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtil {

    public static final TextUtil INSTANCE = new TextUtil();

    public final int getByteLength(String str) {
        if (TextUtils.isEmpty(str))
            return 0;
        int len = str.length();
        int byteLen = 0;
        for (int i = 0; i < len; i++) {
            // NUL and 127 also weigh two. For example, "a" plus one char above 127 gives 3.
            char c = str.charAt(i);
            int ascii = c;
            // ASCII counts as one, everything else as two
            byteLen += ascii <= 0 || ascii >= 127 ? 2 : 1;
        }
        return byteLen;
    }

    public final boolean containsEmojiOrSymbol(String str) {
        // Null and empty input return before any compiling; otherwise the pattern is compiled anew
        // on every call.
        if (isNullOrEmpty(str)) {
            return false;
        } else {
            // 66 = CASE_INSENSITIVE | UNICODE_CASE
            Pattern pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\uff01\u00a5\uffe5\u2026\uff08\uff09\u2014\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\u300c\u300d]|\n|\r|\t", 66);
            Matcher matcher = pattern.matcher(str);
            return matcher.find();
        }
    }

    public final boolean isNullOrEmpty(CharSequence charsequence) {
        if(charsequence == null || charsequence.length() == 0)
            return true;
        else
            return false;
    }
}
