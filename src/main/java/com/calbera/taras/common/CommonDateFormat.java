package com.calbera.taras.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text conversions.
 */
public class CommonDateFormat {

    /** date, read with inPattern, written with outPattern; "" when it cannot be read. */
    public static String fromYYtOdd(String date, String outPattern, String inPattern) {
        String result = "";
        try {
            result = new SimpleDateFormat(outPattern, Locale.getDefault()).format(new SimpleDateFormat(inPattern, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
