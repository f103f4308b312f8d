package collect;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public class ImmutableSet extends java.util.AbstractList<Object> {
    final Object[] items;
    final int count;

    ImmutableSet(Object[] items, int count) {
        this.items = items;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException();
        }
        return items[index];
    }

    @Override
    public int size() {
        return count;
    }
}
