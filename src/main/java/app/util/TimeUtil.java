/*
 * Date and duration text helpers. getToday gives the yyyy-MM-dd date that PrefHelper stores for
 * check-ins. The others give whole minutes between two millisecond timestamps, a three-minute
 * countdown as mm:ss, and a second count as HH:MM:SS or MM:SS.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtil {

    /**
     * One shared formatter using the default locale and time zone. Stored SIGN_DATE values are
     * compared against its output, so changing the pattern would stop old dates from matching.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String getToday() {
        Calendar now = Calendar.getInstance();
        return dateFormat.format(now.getTime());
    }

    /**
     * 求时间差的分钟数
     *
     * @param timeStart
     * @param timeStop
     * @return
     */
    public static long getMinutesBetween(long timeStart, long timeStop) {
        // Integer division truncates toward zero. For example, 119,999 ms gives 1.
        return (timeStop - timeStart) / 60000;
    }

    /**
     * 从开始时间起3分钟倒计时的剩余时间，格式mm:ss
     *
     * @param timeStart
     * @param timeStop
     * @return
     */
    public static String formatMinutesSeconds(long timeStart, long timeStop) {

        long timeOffset = timeStop - timeStart;

        long minutes = timeOffset / 60000;

        // Seconds past the last whole minute. For example, 70,000 ms gives minutes 1 and seconds
        // 10.
        Long seconds = timeOffset / 1000 - minutes * 60;

        // Converts elapsed time to remaining time. Elapsed 01:10 gives 2-1 = 1 minute and 60-10 =
        // 50 seconds, so "01:50". Elapsed exactly 02:00 gives 3-2, so "01:00". Elapsed time is
        // assumed to be between 0 and three minutes.
        if (seconds.longValue() == 0) {
            minutes = 3 - minutes;
        } else {
            minutes = 2 - minutes;
            seconds = 60 - seconds;
        }

        String timeString = "";

        if (minutes > 9) {
            timeString = "" + minutes;
        } else {
            timeString = "0" + minutes;
        }

        timeString += ":";

        if (seconds.longValue() > 9) {
            timeString = timeString + seconds;
        } else {
            timeString = timeString + "0" + seconds;
        }

        return timeString;

    }

    /**
     * 把秒数转换成HH:MM:SS，不足补零，不足一小时时为MM:SS
     *
     * @param durationInSecond 秒数
     *
     * @return
     */
    public static String formatDuration(long durationInSecond) {

        String hhmmss = "";

        // For example, 3725 s gives hh 1, mm 2, ss 5, so "01:02:05", and 125 s gives "02:05".
        // Hours are not capped at 24.
        long hh = durationInSecond / 3600;
        long mm = (durationInSecond % 3600) / 60;
        long ss = (durationInSecond % 3600) % 60;

        if (hh > 0) {
            hhmmss = padTwoDigits(hh) + ":" + padTwoDigits(mm) + ":" + padTwoDigits(ss);
        } else {
            hhmmss = padTwoDigits(mm) + ":" + padTwoDigits(ss);
        }

        return hhmmss;
    }


    public static String padTwoDigits(long input) {
        String result = "";

        // Pads only values 0 to 9. So 5 gives "05", 123 gives "123", and -3 gives "-3".
        if (input >= 0 && input < 10) {
            result = "0" + input;
        } else {
            result = "" + input;
        }

        return result;
    }


}
