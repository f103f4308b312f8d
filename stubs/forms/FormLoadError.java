package forms;

/* Stand-in for the UMP consent SDK's FormError (not served here): its message. */
public class FormLoadError {
    public final String message;

    public FormLoadError(String message) {
        this.message = message;
    }
}
