package androidx.activity;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 16: ComponentActivity back-press fallback lambda); not served under this name, no job reaches it. */
public class e {
    public final Runnable superBackPressed;

    public e(Runnable superBackPressed) {
        this.superBackPressed = superBackPressed;
    }

    public static void e(e activity) {
        activity.superBackPressed.run();
    }
}
