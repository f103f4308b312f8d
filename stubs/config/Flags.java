package config;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import java.util.HashMap;
import java.util.Map;

public final class Flags {
    public static final Flags instance = new Flags();
    public final Map<Object, Object> values = new HashMap<>();

    private Flags() {
        values.put("signals_init_report", Boolean.FALSE);
        values.put("signals_init_retries", 0);
    }
}
