/*
 * Limits text input by a weighted length in which each character counts once and each character in
 * the range U+4E00 to U+9FA5 counts once more, refusing any edit that would pass maxLength.
 */
package com.dralevex.paodong.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseLengthFilter implements InputFilter {
    int maxLength;
    String chinesePattern = "[\\u4e00-\\u9fa5]";

    public ChineseLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Chinese characters count twice toward the limit
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        // This is the weighted length of the text that survives the edit, before dstart plus after
        // dend; "a" followed by one character from the range gives 2 + 1 = 3.
        int dValue = kept.length() + countChineseChars(kept);
        int iValue = source.toString().length() + countChineseChars(source.toString());
        if (dValue + iValue > maxLength) {
            // The whole insertion is refused rather than trimmed to fit.
            return "";
        }
        return source;
    }

    private int countChineseChars(String str) {
        Matcher m = Pattern.compile(chinesePattern).matcher(str);
        int count = 0;
        while (m.find()) {
            // The pattern has no groups, so groupCount() is 0 and this loop adds exactly one per
            // match.
            for (int i = 0; i <= m.groupCount(); i++) {
                count++;
            }
        }
        return count;
    }
}
