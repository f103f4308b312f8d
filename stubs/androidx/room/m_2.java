package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 22: InvalidationTracker, fields as R8 named them); not served under this name, no job reaches it. */
public class m_2 {
    public Db d;
    public final AtomicBoolean e = new AtomicBoolean(false);
    public final Tracker g = new Tracker();
    public final Map<Object, k_2> observers = new LinkedHashMap<>();
    public final java.util.Set<Map.Entry<Object, k_2>> i = observers.entrySet();

    public boolean b() {
        return d != null && d.room.isOpen();
    }

    /** The tracker's database with the close lock that Room keeps internal. */
    public static final class Db {
        public final RoomDatabase room;
        private final Lock closeLock = new ReentrantLock();

        public Db(RoomDatabase room) {
            this.room = room;
        }

        public Lock getCloseLock() {
            return closeLock;
        }

        public boolean inTransaction() {
            return room.inTransaction();
        }

        public SupportSQLiteOpenHelper getOpenHelper() {
            return room.getOpenHelper();
        }

        public Cursor query(SupportSQLiteQuery query) {
            return room.query(query);
        }
    }

    public static final class Tracker {
        public boolean needsSync;

        public void i() {
            needsSync = true;
        }
    }
}
