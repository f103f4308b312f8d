package base;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 9: unidentified flushable); not served under this name, no job reaches it. */
public class PhotoTypeToken {
    public void flush() {
    }
}
