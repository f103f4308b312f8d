package com.jalnovik.okalarm;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.jalnovik.okalarm.database.DatabaseTool;
import java.lang.reflect.Field;

/**
 * DatabaseTool's instance outlives a test's app (and its data folder): each test opens its own. So
 * does LocalBroadcastManager's, with the receivers that earlier tests' tabs registered and never
 * unregistered: they would answer this test's broadcasts too, so they go with the old manager.
 */
public final class DatabaseReset {
  private DatabaseReset() {}

  public static void closeDatabase() throws Exception {
    Field f = DatabaseTool.class.getDeclaredField("instance");
    f.setAccessible(true);
    DatabaseTool open = (DatabaseTool) f.get(null);
    if (open != null) open.close();
    f.set(null, null);
    Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
    manager.setAccessible(true);
    manager.set(null, null);
  }
}
