// Stand-in: field-only shape of a library page-info type named by AlarmComparator kind 6; nothing creates it.
package layout;

public class SpanInfo {
    public int index;
}
