package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Label tables of the alarm rows and pickers. dayNames (also names) are the day-of-month labels,
 * read at day - 1; monthNames are read at the 0-based month; dateLabels are the weekday labels,
 * read at weekday - 1 (1 = Sunday); orderNames label the reminder rows by position.
 */
public final class LunarNames {
    public static final List<String> dayNames;
    public static final List<String> names;
    public static final List<String> monthNames = Collections.unmodifiableList(Arrays.asList(
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"));
    public static final List<String> dateLabels = Collections.unmodifiableList(Arrays.asList(
            "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"));
    public static final List<String> orderNames;

    static {
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            days.add(ordinal(day));
        }
        dayNames = Collections.unmodifiableList(days);
        names = dayNames;
        List<String> orders = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            orders.add("Reminder " + i);
        }
        orderNames = Collections.unmodifiableList(orders);
    }

    private LunarNames() {
    }

    private static String ordinal(int n) {
        int lastTwo = n % 100;
        String suffix = (lastTwo >= 11 && lastTwo <= 13) ? "th"
                : n % 10 == 1 ? "st" : n % 10 == 2 ? "nd" : n % 10 == 3 ? "rd" : "th";
        return n + suffix;
    }
}
