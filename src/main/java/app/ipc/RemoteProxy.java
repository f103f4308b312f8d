/*
 * Wraps a Binder handle so a prepared Parcel can be sent with a transaction code and the reply
 * returned; asBinder hands back the same handle.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements IInterface {

    public final IBinder remote;

    public RemoteProxy(final IBinder remoteBinder) {
        remote = remoteBinder;
    }

    /**
     * Takes ownership of data, which is recycled on every exit, so callers must not reuse it; on
     * success the caller owns the reply and must recycle it.
     */
    public final Parcel transactParcel(final Parcel data, final int what)
            throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            remote.transact(what, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

}
