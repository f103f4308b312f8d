package recycler;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
public class ChangeOp {
    public int command;
    public int positionStart;
    public int itemCount;
}
