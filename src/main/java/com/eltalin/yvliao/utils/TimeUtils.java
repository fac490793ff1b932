/*
 * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone. Y2100 from the tests
 * gives 2100-01-01 in any zone within twelve hours of UTC.
 */
package com.eltalin.yvliao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String getDateToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
