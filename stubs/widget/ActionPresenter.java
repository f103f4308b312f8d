package widget;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import menu.MenuCallback;
import menu.MenuModel;

public class ActionPresenter {
    public MenuCallback callback;
    public MenuModel menu;
}
