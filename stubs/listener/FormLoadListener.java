package listener;

import forms.FormLoadError;

/* Stand-in for the UMP consent SDK's OnConsentFormLoadFailureListener (not served here). */
public interface FormLoadListener {
    void onFormLoadError(FormLoadError error);
}
