// Stand-in for UMP's ConsentInformation (not served): a request always answers that consent is not required.
package consent;

public final class ConsentController {
    /** UMP's ConsentStatus values. */
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;

    public final Object lock = new Object();
    public boolean initialized;
    public final ItemActionCallback consentInformation = new ItemActionCallback();
}
