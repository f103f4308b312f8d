package util;

/** The app's date helpers under the name TimeUtils uses; all members live in util.DateUtils. */
public final class TimeUtils extends util.DateUtils {
    private TimeUtils() {
    }
}
