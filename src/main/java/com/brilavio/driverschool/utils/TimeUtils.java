package com.brilavio.driverschool.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds since 1970. A text that does not parse gives 0.
     */
    public static long getToLong(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
