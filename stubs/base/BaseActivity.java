package base;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.view.View;

import material.InsetsCallback;

import java.util.ArrayList;

public class BaseActivity {
    public static class Behavior {
        public final ArrayList callbacks = new ArrayList();
    }

    public InsetsCallback insetsCallback;
    public final Behavior behavior = new Behavior();
    public View container;
}
