package autoscroll;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 11: AutoScrollHelper ramp); not served under this name, no job reaches it. */
public class ScrollRamp {
    public long startTime;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int rampDownDuration;
    public float targetVelocity;
    public int rampUpDuration = 500;

    public float getValueAt(long now) {
        if (now < startTime) {
            return 0f;
        }
        float value = Math.min((now - startTime) / (float) rampUpDuration, 1f);
        if (stopTime < 0L || now < stopTime) {
            return value * 0.5f;
        }
        float down = Math.min((now - stopTime) / (float) Math.max(rampDownDuration, 1), 1f);
        return 1f - stopValue + stopValue * down;
    }
}
