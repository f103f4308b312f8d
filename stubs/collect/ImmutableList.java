package collect;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class ImmutableList extends ImmutableSet {
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(new ImmutableList(new Object[0], 0), 0);

    ImmutableList(Object[] items, int count) {
        super(items, count);
    }

    public static ImmutableList fromArray(int count, Object[] items) {
        return new ImmutableList(java.util.Arrays.copyOf(items, count), count);
    }

    @Override
    public ImmutableListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }
}
