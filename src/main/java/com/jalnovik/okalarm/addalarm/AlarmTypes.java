/*
 * Provides localized display strings for alarm type codes. names is built once, when the class is
 * first used, from sixteen string resources in a fixed order, so an index into it always maps to
 * the same resource. nameOf maps the codes 0 to 6 to single labels through a switch. Both read
 * MyApplication.appContext, so it must be set before either is touched.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Context;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class AlarmTypes {

    /**
     * Raw ArrayList of sixteen Strings whose order follows typeNames below. Being a new ArrayList
     * it is modifiable, and any change is seen by every later reader.
     */
    public static final ArrayList names;

    static {
        // If appContext is null here, the static initializer throws and the class fails to load.
        String str1 = MyApplication.appContext.getString(R.string.type1);
        String str2 = MyApplication.appContext.getString(R.string.ql_laolingchengyuan);
        String str3 = MyApplication.appContext.getString(R.string.u_bianmocheng_guize);
        String str4 = MyApplication.appContext.getString(R.string.u_bianmocheng_tiaojian);
        String str5 = MyApplication.appContext.getString(R.string.people_group);
        String str6 = MyApplication.appContext.getString(R.string.people);
        String str7 = MyApplication.appContext.getString(R.string.ql_laowuzhiliangwenti);
        String str8 = MyApplication.appContext.getString(R.string.ql_changjia);
        String str9 = MyApplication.appContext.getString(R.string.wyyb);
        String str10 = MyApplication.appContext.getString(R.string.type_hot);
        String str11 = MyApplication.appContext.getString(R.string.ql_yaohuozhijian);
        String str12 = MyApplication.appContext.getString(R.string.qita);
        String str13 = MyApplication.appContext.getString(R.string.ql_yaohuozhuangji);
        String str14 = MyApplication.appContext.getString(R.string.ql_siyoufengxian);
        String str15 = MyApplication.appContext.getString(R.string.ql_shipinganquan);
        String str16 = MyApplication.appContext.getString(R.string.ql_yaoqishisu);
        String[] typeNames = new String[]{str1, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14, str15, str16};
        ArrayList list = new ArrayList(Arrays.asList(typeNames));
        names = list;
    }

    public static String nameOf(int type) {
        Context context = MyApplication.appContext;
        String name = "";
        // Case order does not matter: 4 and 5 come after 6, but each case still matches its own
        // code. Any type outside 0 to 6 returns name unchanged from its initial value.
        switch (type) {
            case 0:
                String ss = context.getString(R.string.music);
                name = ss;
                break;
            case 1:
                ss = context.getString(R.string.voice);
                name = ss;
                break;
            case 2:
                ss = context.getString(R.string.pt_text);
                name = ss;
                break;
            case 3:
                ss = context.getString(R.string.image_text);
                name = ss;
                break;
            case 6:
                ss = context.getString(R.string.type_custom_period);
                name = ss;
                break;
            case 5:
                ss = context.getString(R.string.executor);
                name = ss;
                break;
            case 4:
                ss = context.getString(R.string.checker);
                name = ss;
        }

        return name;
    }
}
