/*
 * Runnable that shows a dialog from a stored builder when run. The kind is kept, but every value,
 * including unlisted ones, reaches the same show call.
 */
package app.core;

import android.app.AlertDialog;

public final class DialogShower implements Runnable {

    public final int kind;
    public final AlertDialog.Builder builder;

    public DialogShower(AlertDialog.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                builder.show();
                break;
            case 1:
                builder.show();
                break;
            case 2:
                builder.show();
                break;
            default:
                builder.show();
                break;
        }
    }

}
