package worker;

/* Stand-in for an unidentified library's named background thread (not served here). */
public class BackgroundTask extends Thread {
    public final int kind;

    public BackgroundTask(String name, int kind) {
        super(name);
        this.kind = kind;
    }
}
