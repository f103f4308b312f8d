package com.jalnovik.okalarm;

import com.jalnovik.okalarm.database.DatabaseTool;
import java.lang.reflect.Field;

/** DatabaseTool's instance outlives a test's app (and its data folder): each test opens its own. */
public final class DatabaseReset {
  private DatabaseReset() {}

  public static void closeDatabase() throws Exception {
    Field f = DatabaseTool.class.getDeclaredField("instance");
    f.setAccessible(true);
    DatabaseTool open = (DatabaseTool) f.get(null);
    if (open != null) open.close();
    f.set(null, null);
  }
}
