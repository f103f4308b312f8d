/*
 * Gson TypeToken subclass capturing ArrayList<GAHolidayModel> for parsing HolidayLoadCallback's
 * mode-1 response.
 */
package holiday;

import com.jalnovik.okalarm.model.GAHolidayModel;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class HolidayListTypeTw extends TypeToken<ArrayList<GAHolidayModel>> {
    public HolidayListTypeTw() {}
}
