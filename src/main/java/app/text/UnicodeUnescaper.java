package app.text;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class UnicodeUnescaper {

    public static final Pattern UNICODE_ESCAPE_PATTERN = Pattern.compile("\\\\u[0-9a-fA-F]{4}");

    public static String unescape(String str) {
        if (!TextUtils.isEmpty(str)) {
            Matcher matcher = UNICODE_ESCAPE_PATTERN.matcher(str);

            StringBuilder stringBuilder = null;
            int prevNormalEnd = 0;
            while (matcher.find()) {
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder();
                }

                int numSlash = 0;
                // Counts the run of backslashes that ends at the match's own backslash, including
                // that one.
                for (int x = matcher.start(); x >= 0; x--) {
                    if (str.charAt(x) == '\\') {
                        numSlash++;
                    } else {
                        break;
                    }
                }
                // An odd number of backslashes means the \\u is a real escape
                if ((matcher.start() - (matcher.start() - numSlash)) % 2 != 0) {
                    int codePoint = Integer.parseInt(matcher.group().substring(2), 16);
                    // Append characters up to where this match starts
                    stringBuilder.append(str, prevNormalEnd, matcher.start());
                    // An escaped backslash stays escaped in the output
                    if (codePoint == '\\') {
                        stringBuilder.append("\\\\");
                    } else {
                        stringBuilder.append(Character.toChars(codePoint));
                    }
                    prevNormalEnd = matcher.end();
                }
            }

            if (stringBuilder != null) {
                // Copies the text after the last replaced escape; if nothing was replaced,
                // prevNormalEnd is 0 and the whole string is copied.
                if (prevNormalEnd < matcher.regionEnd()) {
                    stringBuilder.append(str, prevNormalEnd, matcher.regionEnd());
                }
                str = stringBuilder.toString();
            }
        }
        return str;
    }
}
