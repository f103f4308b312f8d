package collect;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class ImmutableListIterator implements java.util.ListIterator<Object> {
    private final java.util.List<Object> list;
    private int position;

    /**
     * The position is not range-checked here, unlike Guava's indexed list iterator, which rejects
     * one outside zero to size.
     */
    ImmutableListIterator(java.util.List<Object> list, int position) {
        this.list = list;
        this.position = position;
    }

    public boolean hasNext() { return position < list.size(); }
    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return list.get(position++);
    }
    public boolean hasPrevious() { return position > 0; }
    public Object previous() {
        if (!hasPrevious()) {
            throw new java.util.NoSuchElementException();
        }
        return list.get(--position);
    }
    public int nextIndex() { return position; }
    public int previousIndex() { return position - 1; }
    public void remove() { throw new UnsupportedOperationException(); }
    public void set(Object o) { throw new UnsupportedOperationException(); }
    public void add(Object o) { throw new UnsupportedOperationException(); }
}
