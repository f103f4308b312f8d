package roomrx;

/* Stand-in for room-rxjava3's internals (not served): the value a table-change Flowable emits (RxRoom.NOTHING). */
public enum Signal {
    VALUE
}
