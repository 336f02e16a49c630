/*
 * InputFilter that rejects an edit when the resulting text would have more than decimals digits
 * after the first dot. It rebuilds the whole text as it would look after the change and checks
 * only that, so typing, pasting and replacing are handled the same way.
 */
package com.welderia.bizshop.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数位数
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimals;

    public DecimalDigitsInputFilter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text before the edit point, then the new input, then the text after the replaced
        // range; typing "34" at the end of "1.2" gives "1.234".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Counts the characters after the first dot. With decimals 2, "1.234" has 3 and is
        // rejected, while "1.23" passes; text with no dot is never limited. Returning the replaced
        // slice of dest leaves the field unchanged.
        if (dot >= 0 && result.length() - dot - 1 > decimals) {
            // 超出位数，本次输入无效
            return dest.subSequence(dstart, dend);
        }
        // null accepts the change as entered.
        return null;
    }
}
