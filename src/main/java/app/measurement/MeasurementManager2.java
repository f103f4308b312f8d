package app.measurement;

import E4.D_2;
import E4.x_2;

import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementManager2 {

    public final e1.c_2 measurementApi;

    public MeasurementManager2(e1.c_2 measurementApi) {
        this.measurementApi = measurementApi;
    }

    public Y3.a_2 deleteRecords(e1.a_2 deletionRequest) {
        throw null;
    }

    public Y3.a_2 getStatus() {
        return a.a_2.a(x_2.b(x_2.a(D_2.a), new TimeChangeHandler(this, null)));
    }

    public Y3.a_2 registerSource(Uri uri, InputEvent inputEvent) {
        return a.a_2.a(x_2.b(x_2.a(D_2.a), new ItemActionCallback(this, uri, inputEvent, null)));
    }

    public Y3.a_2 registerTrigger(Uri uri) {
        return a.a_2.a(x_2.b(x_2.a(D_2.a), new SelectionCallback(this, uri, null)));
    }

    public Y3.a_2 registerWebSource(e1.d webSourceRequest) {
        throw null;
    }

    public Y3.a_2 registerWebTrigger(e1.e webTriggerRequest) {
        throw null;
    }
}
