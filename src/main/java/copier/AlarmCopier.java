package copier;

import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.database.entity.Alarm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the fields that two objects (the Alarm row and the AlarmEditor, plan and reminder models)
 * share by name.
 * Fields whose types differ (repeatArr and photoArr: JSON text in the row, lists in the editor)
 * are left to the caller; int and long numbers (createTime) are converted.
 */
public final class AlarmCopier {
    private AlarmCopier() {
    }

    public static void copy(Alarm from, AlarmEditor to) {
        copyFields(from, to);
    }

    public static void copy(AlarmEditor from, Alarm to) {
        copyFields(from, to);
    }

    /** Copies every field that both objects declare under the same name (PlanFragment, RemindListFragment). */
    public static void copy(Object from, Object to) {
        copyFields(from, to);
    }

    private static void copyFields(Object from, Object to) {
        for (Field target : to.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(target.getModifiers()) || Modifier.isFinal(target.getModifiers())) {
                continue;
            }
            Field source;
            try {
                source = from.getClass().getDeclaredField(target.getName());
            } catch (NoSuchFieldException e) {
                continue;
            }
            if (Modifier.isStatic(source.getModifiers())) {
                continue;
            }
            source.setAccessible(true);
            target.setAccessible(true);
            try {
                Object value = source.get(from);
                Class<?> type = target.getType();
                if (type == int.class && value instanceof Number) {
                    target.setInt(to, ((Number) value).intValue());
                } else if (type == long.class && value instanceof Number) {
                    target.setLong(to, ((Number) value).longValue());
                } else if (type.isPrimitive() ? type == source.getType() : type.isAssignableFrom(source.getType())) {
                    target.set(to, value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
