// Stand-in: field-only shape of a library item sorted by an int key, named by AlarmComparator kind 8; nothing creates it.
package sorting;

public class SortableItem {
    public int sortKey;
}
