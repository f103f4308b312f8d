// Stand-in for the app's ad/consent initializer (AdMob and UMP are not served): holds the consent stand-in; consent is never required.
package ads;

import consent.ConsentController;

public final class AdInitializer {
    private static final AdInitializer INSTANCE = new AdInitializer();

    public final ConsentController consentController = new ConsentController();

    public static AdInitializer getInstance() {
        return INSTANCE;
    }
}
