package billing;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 5: Play Billing client connection); not served under this name, no job reaches it. */
public class BillingConnection {
    public int connectionState;

    public void setConnectionState(int state) {
        connectionState = state;
    }

    public void logOutcome(int reason, int operation, BillingOutcome outcome) {
    }
}
