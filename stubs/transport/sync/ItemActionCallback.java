package transport.sync;

/* Stand-in for a datatransport (transport-runtime) internal that the merged AlarmActionListener names; no job reaches it. */
public interface ItemActionCallback {
    Object execute();
}
