package workmanager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import workspec.StoredWorkSpec;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 0: WorkManagerImpl with its database's WorkSpec DAO); not served under this name, no job reaches it. */
public class PlanSuccessListener {
    private static PlanSuccessListener instance;
    public final Database database = new Database();

    public static synchronized PlanSuccessListener getInstance(Context context) {
        if (instance == null) {
            instance = new PlanSuccessListener();
        }
        return instance;
    }

    public static final class Database {
        private final WorkSpecDao dao = new WorkSpecDao();

        public WorkSpecDao workSpecDao() {
            return dao;
        }
    }

    public static final class WorkSpecDao {
        public final Map<String, StoredWorkSpec> specs = new HashMap<>();

        public StoredWorkSpec findById(String id) {
            return specs.get(id);
        }
    }
}
