package tools;

/** The app's date helpers under the name CommonUtils uses; all members live in util.DateUtils. */
public final class CommonUtils extends util.DateUtils {
    private CommonUtils() {
    }
}
