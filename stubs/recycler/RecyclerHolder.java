package recycler;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.view.View;

import java.util.List;

public class RecyclerHolder {
    public View itemView;
    public int position;
    public int flags;
    public List payloads;
    public List unmodifiablePayloads;

    public boolean isInvalid() {
        return (flags & 4) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public void addFlags(int added) {
        flags |= added;
    }

    public void offsetPosition(int offset, boolean applyToPreLayout) {
        position += offset;
    }
}
