package persistence;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import android.database.Cursor;

import metrics.EventState;

public final class UploadTimeReader implements StoreOperation {
    public final long now;

    public UploadTimeReader(long now) {
        this.now = now;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        return new EventState(cursor.moveToNext() ? cursor.getLong(0) : 0L, now);
    }
}
