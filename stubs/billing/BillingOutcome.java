package billing;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 5: Play Billing result); not served under this name, no job reaches it. */
public class BillingOutcome {
    public final int responseCode;

    public BillingOutcome(int responseCode) {
        this.responseCode = responseCode;
    }
}
