/*
 * Adapts an RxJava success or error to PassActionCallback.completeWith. Mode 0 treats the value as
 * the Integer result and reports true. Any other mode treats it as a Throwable, reports false, and
 * then logs its message.
 */
package app.alarmlist;

import androidx.annotation.NonNull;

import util.DateUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class PassResultHandler implements Consumer {
    public final int mode;

    public final PassActionCallback callback;

    public PassResultHandler(PassActionCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void accept(@NonNull Object value) {
        switch (this.mode) {
            case 0:
                Integer result = (Integer) value;
                this.callback.completeWith(true);
                break;
            default:
                Throwable throwable = (Throwable) value;
                this.callback.completeWith(false);
                DateUtils.log(throwable.getMessage());
                break;
        }
    }
}
