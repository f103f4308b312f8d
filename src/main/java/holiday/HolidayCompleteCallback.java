/*
 * Finishes a holiday refresh once an earlier step reports success or failure. On success it
 * rebuilds the HolidayGenerator's list b with computed holidays for the stored year and the next
 * one. It then appends the fetched holidays, stamps one country code on every entry and hands the
 * list to f_2.p with a CallbackWrapper around the forwarder. The mode picks the branch: 0 uses
 * "CN", 1 uses "TW" and any other value uses "US". On failure the forwarder gets false and an
 * "Error" message is shown.
 */
package holiday;

import androidx.fragment.app.f_2;

import insets.CallbackWrapper;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.model.GAHolidayModel;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import app.remind.CompleteForwarder;

import app.core.AlarmRefresher;

import java.util.ArrayList;
import java.util.Iterator;

public final class HolidayCompleteCallback implements CompleteInterface {
    /**
     * Selects the branch in completeWith; any value other than 0 or 1 falls to the "US" default.
     */
    public final int mode;
    /**
     * Must be a HolidayGenerator at runtime, because every branch casts it without a check; any
     * other f_2 subclass throws ClassCastException.
     */
    public final f_2 holder;
    public final int year;
    public final ArrayList holidays;
    /**
     * Must be a CompleteForwarder for the same reason. It gets false directly on failure and is
     * wrapped in a CallbackWrapper on success.
     */
    public final CompleteInterface callback;
    public final String error;

    public HolidayCompleteCallback(f_2 holder, int year, ArrayList holidays, CompleteInterface callback, String error, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.year = year;
        this.holidays = holidays;
        this.callback = callback;
        this.error = error;
    }

    /**
     * Called when the action completed.
     *
     * @param result {@code true} if it succeeded, {@code false} otherwise.
     */
    @Override
    public final void completeWith(boolean result) {
        switch (this.mode) {
            case 0 -> {
                HolidayGenerator generator = (HolidayGenerator) this.holder;
                CompleteForwarder forwarder = (CompleteForwarder) this.callback;
                if (result) {
                    // A fresh list is needed first because populateHolidays only appends into b;
                    // reusing the old list would duplicate entries when this callback runs again.
                    generator.b = new ArrayList<>();
                    generator.populateHolidays(this.year);
                    // Computed holidays for both years go in before the fetched ones, so they come
                    // first in the list.
                    generator.populateHolidays(this.year + 1);
                    ((ArrayList) generator.b).addAll(this.holidays);
                    Iterator iterator = ((ArrayList) generator.b).iterator();

                    // The code is set on every entry, including those populateHolidays added, not
                    // only on the fetched ones.
                    while (iterator.hasNext()) {
                        GAHolidayModel holiday = (GAHolidayModel) iterator.next();
                        holiday.countryCode = "CN";
                    }

                    f_2.p((ArrayList) generator.b, new CallbackWrapper(19, forwarder));
                } else {
                    // The forwarder hears of the failure before the message is shown.
                    forwarder.completeWith(false);
                    AlarmRefresher.showMessage(MyApplication.getContext(), "Error");
                }
            }
            case 1 -> {
                HolidayGenerator generator = (HolidayGenerator) this.holder;
                CompleteForwarder forwarder = (CompleteForwarder) this.callback;

                if (result) {
                    generator.b = new ArrayList<>();
                    // Same steps as mode 0; only the country code and the CallbackWrapper number
                    // differ.
                    generator.populateHolidays(this.year);
                    generator.populateHolidays(this.year + 1);

                    ((ArrayList) generator.b).addAll(this.holidays);

                    Iterator iterator = ((ArrayList) generator.b).iterator();

                    while (iterator.hasNext()) {
                        GAHolidayModel holiday = (GAHolidayModel) iterator.next();
                        holiday.countryCode = "TW";
                    }

                    f_2.p((ArrayList) generator.b, new CallbackWrapper(20, forwarder));
                } else {
                    forwarder.completeWith(false);
                    AlarmRefresher.showMessage(MyApplication.getContext(), "Error");
                }
            }
            default -> {
                HolidayGenerator generator = (HolidayGenerator) this.holder;
                CompleteForwarder forwarder = (CompleteForwarder) this.callback;
                if (result) {
                    // Same steps again, with "US" and its own wrapper number.
                    generator.b = new ArrayList<>();
                    generator.populateHolidays(this.year);
                    generator.populateHolidays(this.year + 1);
                    ((ArrayList) generator.b).addAll(this.holidays);
                    Iterator iterator = ((ArrayList) generator.b).iterator();

                    while (iterator.hasNext()) {
                        GAHolidayModel holiday = (GAHolidayModel) iterator.next();
                        holiday.countryCode = "US";
                    }

                    f_2.p((ArrayList) generator.b, new CallbackWrapper(21, forwarder));
                } else {
                    forwarder.completeWith(false);
                    AlarmRefresher.showMessage(MyApplication.getContext(), "Error");
                }
            }
        }

    }
}
