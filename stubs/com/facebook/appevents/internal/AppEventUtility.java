// Stand-in for the Facebook SDK's AppEventUtility: a price text to a number.
package com.facebook.appevents.internal;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppEventUtility {

    /** The first number in the text, in the default locale, e.g. "$1,234.50" gives 1234.5; 0 when none. */
    public static double normalizePrice(String value) {
        Matcher m = Pattern.compile("[-+]*\\d+([,.]\\d+)*([.,]\\d+)?").matcher(value);
        if (!m.find()) {
            return 0;
        }
        try {
            return NumberFormat.getNumberInstance().parse(m.group()).doubleValue();
        } catch (ParseException e) {
            return 0;
        }
    }
}
