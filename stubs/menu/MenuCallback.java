package menu;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
public interface MenuCallback {
    void onMenuClosed(MenuModel menu, boolean closeAll);

    boolean onSubMenuSelected(MenuModel subMenu);
}
