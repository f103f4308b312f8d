/*
 * Immutable list-row model: the stored Remind, which may be null, a label and the row's position.
 */
package app.remind;

import com.jalnovik.okalarm.database.entity.Remind;

public final class RemindRow {
    public final Remind remind;
    public final int position;
    public final String label;

    public RemindRow(Remind remind, String label, int position) {
        this.remind = remind;
        this.label = label;
        this.position = position;
    }
}
