package androidx.fragment.app;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import java.util.ArrayDeque;
import java.util.HashMap;

public class C_2 {
    public static class Store {
        public final HashMap<String, n_2> active = new HashMap<>();

        public n_2 i(String who) {
            return active.get(who);
        }
    }

    public final ArrayDeque<z_2> w = new ArrayDeque<>();
    public final Store c = new Store();
}
