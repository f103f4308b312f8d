package util.function;

/* Stand-in for a media3 (ExoPlayer) internal that the merged AlarmTaskCallback/AlarmActionListener name; no job reaches it. */
public interface ShiftGridHolder {
    Object apply(Object input);
}
