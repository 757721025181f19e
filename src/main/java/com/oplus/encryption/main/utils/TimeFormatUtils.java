/*
 * Formats timestamps as display date labels: today's and yesterday's dates become localized words,
 * other dates in the current year get an abbreviated form, and dates in other years get a long
 * form. The today and yesterday strings are computed when the class loads and matched against each
 * formatted date. They stay tied to that load day until refreshDates runs. It also records the
 * smaller real screen dimension in screenMinSize.
 */
package com.oplus.encryption.main.utils;

import android.content.Context;
import android.icu.text.DateFormat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.Date;

import com.oplus.encryption.common.utils.AppBackgroundState;
import app.res.AppStrings;

public final class TimeFormatUtils {

    public static String today;
    public static String yesterday;
    public static int screenMinSize = 0;

    static {
        today = formatDate(new Date(System.currentTimeMillis()));
        // 24 * 3600 * 1000 is 86,400,000 ms, which fits in an int, so the product does not
        // overflow before the long subtraction.
        yesterday = formatDate(new Date(System.currentTimeMillis() - 24 * 3600 * 1000));
    }

    public static String formatTimestamp(long curTimestamp) {
        // The digit count picks the unit. A 16-digit value is divided by 1000
        // (1,700,000,000,000,000 becomes 1,700,000,000,000), a value of 10 or fewer digits is
        // multiplied by 1000, and other lengths are used as milliseconds; 0 stays 0.
        if (String.valueOf(curTimestamp).length() == 16) {
            curTimestamp /= 1000;
        } else if (String.valueOf(curTimestamp).length() <= 10) {
            curTimestamp *= 1000;
        }
        return formatRelativeDate(new Date(curTimestamp));
    }

    public static String formatRelativeDate(Date curDate) {
        String str = formatDate(curDate);
        // Matching is done on formatted strings, so it works only while formatDate produces the
        // same form for the stored values and the input.
        boolean eq = TextUtils.equals(str, today);
        return eq ? AppBackgroundState.getContext().getString(AppStrings.today) :
                (TextUtils.equals(str, yesterday) ?
                        AppBackgroundState.getContext().getString(AppStrings.yesterday) : str);
    }

    public static String formatDate(Date curDate) {
        // The same 16-digit check as formatTimestamp, but it changes the caller's Date object in
        // place.
        if (String.valueOf(curDate.getTime()).length() == 16) {
            curDate.setTime(curDate.getTime() / 1000);
        }

        Calendar calendarSystem = Calendar.getInstance();
        int systemYear = calendarSystem.get(Calendar.YEAR);
        Calendar calendarData = Calendar.getInstance();
        calendarData.setTime(curDate);
        int dataYear = calendarData.get(Calendar.YEAR);

        // Only the calendar year is compared with the current one. A same-year date uses DateUtils
        // with FORMAT_ABBREV_ALL, and any other date uses the ICU LONG date format for the default
        // locale.
        return systemYear == dataYear ?
                DateUtils.formatDateTime(AppBackgroundState.getContext(), curDate.getTime(),
                        DateUtils.FORMAT_ABBREV_ALL)
                : DateFormat.getDateInstance(DateFormat.LONG).format(curDate);
    }

    public static void updateScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas covered by system bars.
        display.getRealMetrics(displayMetrics);
        int screenWidthReal = displayMetrics.widthPixels;
        int screenHeightReal = displayMetrics.heightPixels;
        screenMinSize = Math.min(screenWidthReal, screenHeightReal);
        Math.max(screenWidthReal, screenHeightReal);
    }

    /**
     * Must run after the calendar day changes, otherwise formatRelativeDate keeps labelling dates
     * from the class-load day as today and yesterday.
     */
    public static void refreshDates() {
        today = formatDate(new Date(System.currentTimeMillis()));
        yesterday = formatDate(new Date(System.currentTimeMillis() - 24 * 3600 * 1000));
    }
}
