/*
 * Handles the response of a holiday request. On success it parses the JSON into GAHolidayModel
 * entries with Gson and moves each month down by one. It then passes the year and a new
 * HolidayCompleteCallback to f_2.f, carrying the generator, year and forwarder. The mode picks
 * which TypeToken subclass parses the data and which mode the next callback gets, and through that
 * its country code. On a non-null error the forwarder gets false at once and nothing is parsed.
 */
package holiday;

import androidx.fragment.app.f_2;

import com.jalnovik.okalarm.model.GAHolidayModel;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.remind.CompleteForwarder;

import java.util.ArrayList;

public final class HolidayLoadCallback implements RequestTool$RequestCompleteBlock {
    /**
     * Each branch passes its own literal 0, 1 or 2 on; 2 lands in HolidayCompleteCallback's
     * default branch.
     */
    public final int mode;
    public final f_2 holder;
    public final int year;
    public final CompleteInterface callback;

    public HolidayLoadCallback(f_2 holder, int year, CompleteInterface callback, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.year = year;
        this.callback = callback;
    }

    /**
     * Called when the request was completed.
     *
     * @param result The result of the operation.
     * @param error  The error message of the operation, {@code null} if it succeeded.
     */
    @Override
    public final void onComplete(JsonElement result, String error) {
        switch (this.mode) {
            case 0 -> {
                var generator = (HolidayGenerator) this.holder;
                var forwarder = (CompleteForwarder) this.callback;
                if (error == null) {
                    var gson = new Gson();
                    var type = new HolidayListTypeCn();
                    // The result is turned back into JSON text with String.valueOf before Gson
                    // parses it against the ArrayList<GAHolidayModel> type.
                    var models = (ArrayList<GAHolidayModel>) gson.fromJson(String.valueOf(result), type.getType());

                    // Shift months down by one, clamped at 0.
                    for (GAHolidayModel model : models) {
                        // Example: 12 becomes 11 and 1 becomes 0. An incoming 0 would become -1
                        // and is clamped back to 0, so incoming 0 and 1 both end at 0.
                        --model.month;
                        if (model.month < 0) model.month = 0;
                    }

                    // error is always null on this path, so the completion callback is built with
                    // a null error.
                    f_2.f(this.year, new HolidayCompleteCallback(generator, this.year, models, forwarder, error, 0));
                } else {
                    // Unlike the failure path in HolidayCompleteCallback, no message is shown
                    // here.
                    forwarder.completeWith(false);
                }
            }
            case 1 -> {
                var generator = (HolidayGenerator) this.holder;
                var forwarder = (CompleteForwarder) this.callback;
                if (error == null) {
                    var gson = new Gson();
                    var type = new HolidayListTypeTw();
                    var models = (ArrayList<GAHolidayModel>) gson.fromJson(String.valueOf(result), type.getType());

                    // Same month shift and clamp as mode 0.
                    for (GAHolidayModel model : models) {
                        --model.month;
                        if (model.month < 0) model.month = 0;
                    }

                    f_2.f(this.year, new HolidayCompleteCallback(generator, this.year, models, forwarder, error, 1));
                } else {
                    forwarder.completeWith(false);
                }
            }
            default -> {
                var generator = (HolidayGenerator) this.holder;
                var forwarder = (CompleteForwarder) this.callback;
                if (error == null) {
                    var gson = new Gson();
                    var type = new HolidayListTypeUs();
                    var models = (ArrayList<GAHolidayModel>) gson.fromJson(String.valueOf(result), type.getType());

                    // Same month shift and clamp as mode 0.
                    for (GAHolidayModel model : models) {
                        --model.month;
                        if (model.month < 0) model.month = 0;
                    }

                    f_2.f(this.year, new HolidayCompleteCallback(generator, this.year, models, forwarder, error, 2));
                } else {
                    forwarder.completeWith(false);
                }
            }
        }

    }
}
