/*
 * Client binder proxy that sends a filled parcel under a transaction code and hands back the
 * reply, rethrowing any exception the remote side wrote into it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteService, IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder iBinder) {

        this.remote = iBinder;
    }

    public IBinder asBinder() {

        return this.remote;
    }

    /**
     * The request parcel is always recycled, so callers must not reuse it. The reply is recycled
     * here only on failure; on success the caller owns it.
     */
    public Parcel transact(Parcel parcel, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException | RemoteException e) {
            obtain.recycle();
            throw e;
        } finally {

            parcel.recycle();
        }
    }
}
