package com.google.android.gms.internal.play_billing;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.content.Intent;

import com.android.billingclient.api.BillingResult;

public final class o0_2 {
    public static final int a = 0;

    /** The billing result an activity result carries (RESPONSE_CODE extra; OK when absent). */
    public static BillingResult c(Intent intent, String tag) {
        int code = intent == null ? 6 : intent.getIntExtra("RESPONSE_CODE", 0);
        return BillingResult.newBuilder().setResponseCode(code).build();
    }
}
