// Adapter: Joda-Time DateTime (org.joda.time.DateTime, final, so wrapped) under its obfuscated name.
package org.a.a;

import org.joda.time.DateTime;

public final class b_2 {
    private final DateTime time;

    public b_2() {
        this(new DateTime());
    }

    public b_2(long millis) {
        this(new DateTime(millis));
    }

    private b_2(DateTime time) {
        this.time = time;
    }

    /** now */
    public static b_2 t_() {
        return new b_2(DateTime.now());
    }

    /** getYear */
    public int c() {
        return time.getYear();
    }

    /** getMonthOfYear, 1-12 */
    public int e() {
        return time.getMonthOfYear();
    }

    /** getDayOfYear */
    public int f() {
        return time.getDayOfYear();
    }

    /** getDayOfMonth */
    public int g() {
        return time.getDayOfMonth();
    }

    /** getHourOfDay */
    public int h() {
        return time.getHourOfDay();
    }

    /** getMinuteOfHour */
    public int i() {
        return time.getMinuteOfHour();
    }

    /** getSecondOfMinute */
    public int j() {
        return time.getSecondOfMinute();
    }
}
