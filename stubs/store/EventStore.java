/*
 * Imitates an event store over a SQLite events table.
 */
package store;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public class EventStore {
    public QueryConfig config = new QueryConfig();
    public android.database.sqlite.SQLiteDatabase database;
    public final java.util.Map<String, Long> droppedCounts = new java.util.HashMap<>();

    /** "(1,2,3)" for the ids 1, 2, 3. */
    public static String toIdList(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        java.util.Iterator it = ids.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return database;
    }

    public void markPayload(int count, health.ValidationStatus reason, String logSource) {
        String key = logSource + "/" + reason;
        Long before = droppedCounts.get(key);
        droppedCounts.put(key, (before == null ? 0L : before) + count);
    }

    public java.util.ArrayList queryEvents(android.database.sqlite.SQLiteDatabase db, transport.EventQuery query, int limit) {
        java.util.ArrayList rows = new java.util.ArrayList();
        // Unlike datatransport, which loads each event's stored bytes, this stub gives every row
        // an empty payload and ignores the query's filters.
        android.database.Cursor cursor = db.query("events", new String[]{"_id"}, null, null, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                rows.add(new store.EventRow(cursor.getLong(0), query.priority, new transport.EventPayload(null, new byte[0])));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
