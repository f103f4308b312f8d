package billing;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 27: Play Billing callback); not served under this name, no job reaches it. */
public interface BillingCallback {
}
