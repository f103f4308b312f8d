package roomrx;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import io.reactivex.rxjava3.core.FlowableEmitter;

import java.util.Set;

/* Stand-in for room-rxjava3's internals (not served): the observer behind RxRoom.createFlowable; each change of
   its tables emits one signal, so the query runs again. */
public final class TableObserver extends InvalidationTracker.Observer {
    private final FlowableEmitter emitter;

    public TableObserver(String[] tables, FlowableEmitter emitter) {
        super(tables);
        this.emitter = emitter;
    }

    @Override
    public void onInvalidated(@NonNull Set<String> tables) {
        if (!emitter.isCancelled()) {
            emitter.onNext(Signal.VALUE);
        }
    }
}
