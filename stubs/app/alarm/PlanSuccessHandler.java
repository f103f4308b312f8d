package app.alarm;

/* Stand-in for a library internal (media3 / okhttp / emoji2 / play-services) that the merged app.alarm.AppHelper names; no job reaches it. */
public class PlanSuccessHandler extends PlanErrorListener {
    public PlanSuccessHandler(byte[] bytes) {
        super(bytes);
    }
}
