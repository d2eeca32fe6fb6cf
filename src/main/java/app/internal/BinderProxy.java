/*
 * Wraps an IBinder and its interface descriptor for hand-built binder calls. A caller gets a
 * request parcel from newRequestParcel, writes its arguments, and passes the parcel with a
 * transaction code to transactWithReply or transactOneway. Both methods take over the request
 * parcel and recycle it, and both rethrow a RemoteException unchecked.
 */
package app.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel transactWithReply(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                // Flags 0 make this a blocking call that fills the reply parcel.
                this.binder.transact(i, parcel, obtain, 0);
                // Rethrows any exception the remote side wrote into the reply, before the reply is
                // used.
                obtain.readException();
            } catch (RuntimeException e) {
                // The caller never receives the reply on this path, so it is recycled here.
                obtain.recycle();
                throw e;
            } finally {
                // The request is recycled on every path, so callers must not touch it after the
                // call.
                parcel.recycle();
            }
            // On success the caller owns the returned reply and must recycle it.
            return obtain;
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    public final void transactOneway(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                // Here the reply is only checked for an exception, then discarded.
                obtain.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    public final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /** Rethrows the given exception unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
