package persistence;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import encoding.EncodingType;
import metrics.EventDropReason;
import transport.TransportContext;

import java.util.function.Supplier;

public class SqliteEventStore {
    public static final EncodingType DEFAULT_ENCODING = new EncodingType("proto");
    public final SQLiteDatabase database;
    public final EventStoreConfig config;
    public final Clock clock;
    public final Supplier<String> nameSupplier;

    public interface Clock {
        long now();
    }

    public SqliteEventStore(SQLiteDatabase database, EventStoreConfig config, Clock clock, Supplier<String> nameSupplier) {
        this.database = database;
        this.config = config;
        this.clock = clock;
        this.nameSupplier = nameSupplier;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Object runInTransaction(StoreOperation operation) {
        database.beginTransaction();
        try {
            Object result = operation.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empty in this stub; datatransport's store records the dropped count per log source and
     * reason.
     */
    public void recordDroppedEvent(long count, EventDropReason reason, String logSource) {
    }

    public static Long getTransportContextId(SQLiteDatabase database, TransportContext transportContext) {
        // Matches on backend name alone, unlike datatransport, which also matches priority and
        // extras.
        return (Long) withCursor(database.query("transport_contexts", new String[]{"_id"}, "backend_name = ?",
                new String[]{transportContext.backendName}, null, null, null),
                cursor -> ((Cursor) cursor).moveToNext() ? Long.valueOf(((Cursor) cursor).getLong(0)) : null);
    }

    public static Object withCursor(Cursor cursor, StoreOperation operation) {
        try {
            return operation.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
