/*
 * Rebuilds MyCenterFragment's menu list and tells its adapter the data changed; both kinds do the
 * same work, and DialogResultHandler posts kind 1 with runOnUiThread so the notify happens on the
 * main thread.
 */
package app.alarm.callbacks;

public final class ReloadRunnable implements Runnable {
    public final int kind;
    public final MyCenterFragment fragment;

    public ReloadRunnable(MyCenterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MyCenterFragment fragment = this.fragment;
                fragment.loadMenuItems();
                fragment.adapter.notifyDataSetChanged();
                return;
            default:
                MyCenterFragment fragment2 = this.fragment;
                fragment2.loadMenuItems();
                fragment2.adapter.notifyDataSetChanged();
                return;
        }
    }
}
