package tools;

/** The app's date helpers under the name DateTimeHelper uses; all members live in util.DateUtils. */
public final class DateTimeHelper extends util.DateUtils {
    private DateTimeHelper() {
    }
}
