/*
 * Client-side Binder proxy. Each method writes the interface token and its arguments into a pooled
 * Parcel and sends a synchronous transaction with a fixed code to mRemote. It then rethrows any
 * exception the remote side wrote and reads one int result. mRemote must be set before any call,
 * because asBinder returns it and every method transacts on it directly. Both Parcels are recycled
 * in finally, so they return to the pool even when transact or readException throws.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionServiceProxy implements SessionService {
    /**
     * A null value makes every call throw NullPointerException at transact, after the Parcels have
     * been obtained; finally still recycles them.
     */
    public IBinder mRemote;

    @Override
    public final IBinder asBinder() {
        return mRemote;
    }

    @Override
    public final boolean requestWithUri(SessionCallback sessionCallback, Uri uri, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(sessionCallback);
            ParcelUtils.writeParcelable(data, uri, 0);
            ParcelUtils.writeParcelable(data, bundle, 0);
            IBinder remote = this.mRemote;
            // Flags 0 leaves FLAG_ONEWAY unset, so this call blocks until the remote side replies.
            remote.transact(11, data, reply, 0);
            // The reply starts with the exception header, so readException must come before
            // readInt, or the header would be misread as the result.
            reply.readException();
            // Any nonzero int means true, not only 1.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int sendCommand(SessionCallback sessionCallback, String command, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(sessionCallback);
            data.writeString(command);
            ParcelUtils.writeParcelable(data, bundle, 0);
            IBinder remote = this.mRemote;
            remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean registerSession(SessionToken sessionToken) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(sessionToken);
            IBinder remote = this.mRemote;
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean attachBinder(SessionCallback sessionCallback, IBinder binder, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(sessionCallback);
            data.writeStrongBinder(binder);
            ParcelUtils.writeParcelable(data, bundle, 0);
            IBinder remote = this.mRemote;
            remote.transact(14, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean prepareUri(SessionCallback sessionCallback, Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(sessionCallback);
            ParcelUtils.writeParcelable(data, uri, 0);
            IBinder remote = this.mRemote;
            remote.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean sendBundle(SessionCallback sessionCallback, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(sessionCallback);
            ParcelUtils.writeParcelable(data, bundle, 0);
            IBinder remote = this.mRemote;
            remote.transact(13, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean checkAlive() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeLong(0);
            IBinder remote = this.mRemote;
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
