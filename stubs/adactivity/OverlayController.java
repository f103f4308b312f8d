package adactivity;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 8: ads overlay); not served under this name, no job reaches it. */
public class OverlayController {
    public void close() {
    }
}
