/*
 * Passes a list emitted by an Rx stream to AppHelper.checkHolidayAlarms together with a
 * CompleteForwarder that receives the result.
 */
package alarm.sync;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.alarm.AppHelper;

public final class ListResultConsumer implements Consumer {
    public final int type;
    public final CompleteForwarder callback;
    public final AppHelper helper;

    public ListResultConsumer(AppHelper appHelper, CompleteForwarder completeForwarder, int i) {
        this.type = i;
        this.helper = appHelper;
        this.callback = completeForwarder;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AppHelper.checkHolidayAlarms(new ArrayList((List) obj), this.callback);
                return;
            case 1:
                AppHelper.checkHolidayAlarms(new ArrayList((List) obj), this.callback);
                return;
            default:
                AppHelper.checkHolidayAlarms(new ArrayList((List) obj), this.callback);
                return;
        }
    }
}
