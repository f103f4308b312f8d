/*
 * Passes a completion result from one callback to another without changing it. Kinds 0 and 1 go
 * through an explicit true/false branch and all other kinds forward the value directly. Every kind
 * therefore ends in the same call with the same boolean, and the kind only picks which path runs.
 */
package app.remind;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

public final class CompleteForwarder implements CompleteInterface {

    public final CompleteInterface callback;
    public final int kind;

    @Override // com.jalnovik.okalarm.myInterface.CompleteInterface
    public final void completeWith(boolean bool) {
        switch (this.kind) {
            case 0:
                if (bool) {
                    this.callback.completeWith(true);
                    return;
                } else {
                    this.callback.completeWith(false);
                    return;
                }
            case 1:
                if (bool) {
                    this.callback.completeWith(true);
                    return;
                } else {
                    this.callback.completeWith(false);
                    return;
                }
            case 2:
                this.callback.completeWith(bool);
                return;
            case 3:
                this.callback.completeWith(bool);
                return;
            default:
                this.callback.completeWith(bool);
                return;
        }
    }

    /**
     * Neither argument is checked, so a null callback fails only when completeWith is later
     * called.
     */
    public CompleteForwarder(int i2, CompleteInterface completeInterface) {
        this.kind = i2;
        this.callback = completeInterface;
    }
}
