// Stand-in for UMP's consent request handler (not served): runs requests on its executor and keeps the answered status.
package consent;

public final class ItemActionCallback {
    public final Object executor = new TaskExecutor();
    public volatile int consentStatus = ConsentController.UNKNOWN;
}
