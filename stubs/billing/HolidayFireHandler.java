package billing;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 5: Play Billing setup listener wrapper); not served under this name, no job reaches it. */
public abstract class HolidayFireHandler {
    public BillingConnection connection;

    public abstract void onResult(BillingOutcome outcome);
}
