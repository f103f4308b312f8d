package holiday;

import com.jalnovik.okalarm.model.GAHolidayModel;

import java.util.ArrayList;

import json.GsonTypeToken;

/**
 * Its type field gives Gson the ArrayList<GAHolidayModel> target for the US list.
 */
class HolidayListTypeUs extends GsonTypeToken<ArrayList<GAHolidayModel>> {
    public HolidayListTypeUs() {}
}
