package app.core;

/**
 * Singleton read once when the preference store is first created: dayId is the local calendar day
 * (days since 1970-01-01) of that moment.
 */
public final class ShiftGridHolder {

    private static ShiftGridHolder instance;

    public final int dayId = (int) java.time.LocalDate.now().toEpochDay();

    public static synchronized ShiftGridHolder getInstance() {
        if (instance == null) {
            instance = new ShiftGridHolder();
        }
        return instance;
    }
}
