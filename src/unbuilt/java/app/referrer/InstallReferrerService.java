/*
 * Defines a Binder interface with one call that sends a Bundle to a remote service and returns its
 * Bundle reply. The proxy writes an interface token, a 1 marking that a bundle follows, and the
 * bundle itself, then transacts with code 1. It rethrows any exception the remote side recorded in
 * the reply. It reads a reply bundle only when the reply's leading int is nonzero and returns null
 * otherwise. Both parcels are recycled in finally, including when a call fails.
 */
package app.referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle input) throws RemoteException;

    public static abstract class InstallReferrerServiceStub
        extends Binder
        implements InstallReferrerService {

        public static final int DEFAULT_VALUE = 0;

        private static final int transactionCode = 1;

        public static final class InstallReferrerServiceProxy implements InstallReferrerService {
            public IBinder remote;

            public InstallReferrerServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle getInstallReferrer(Bundle info) throws RemoteException {
                Bundle response = null;
                String descriptor = "com.google.android.finsky.externalreferrer." +
                    "IGetInstallReferrerService";

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(descriptor);
                    data.writeInt(1);
                    // The presence marker 1 is written unconditionally, so info must not be null;
                    // info.writeToParcel would throw on null.
                    info.writeToParcel(data, 0);
                    remote.transact(transactionCode, data, reply, 0);
                    // Must come before reading the result: it rethrows any exception the remote
                    // side recorded in the reply.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        response = Bundle.CREATOR.createFromParcel(reply);
                    }

                    return response;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
