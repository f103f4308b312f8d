package billing;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 5: Play Billing result constants); not served under this name, no job reaches it. */
public final class BillingResults {
    public static final BillingOutcome ERROR = new BillingOutcome(6);
}
