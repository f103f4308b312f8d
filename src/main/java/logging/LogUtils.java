package logging;

/** The app's log helper under the name AppHelper uses; all members live in util.DateUtils. */
public final class LogUtils extends util.DateUtils {
    private LogUtils() {
    }
}
