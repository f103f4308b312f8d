// Stand-in for UMP's ConsentRequestParameters (not served): no settings are read.
package consent;

public final class ConsentRequestParameters {
}
