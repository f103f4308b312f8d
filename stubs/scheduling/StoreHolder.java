package scheduling;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import persistence.SqliteEventStore;
import transport.TransportContext;

public final class StoreHolder {
    public final SqliteEventStore store;
    public final WorkScheduler scheduler;

    public interface WorkScheduler {
        void schedule(TransportContext transportContext, int attempt, boolean force);
    }

    public StoreHolder(SqliteEventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
