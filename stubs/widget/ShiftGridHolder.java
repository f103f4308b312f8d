package widget;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 14: unidentified mode holder); not served under this name, no job reaches it. */
public class ShiftGridHolder {
    public int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
