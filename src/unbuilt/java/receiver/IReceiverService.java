/*
 * Defines a one-call Binder interface that passes a Bundle and gets an int back. Stub.asInterface
 * returns a local implementation when one exists and otherwise a Proxy that marshals the call into
 * Parcels.
 */
package receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {

    abstract class Stub extends Binder implements IReceiverService {

        public static final int FALLBACK_CODE = 0;

        public static IReceiverService asInterface(IBinder b) {
            // A non-null result means the implementing object lives in this process, so calls to
            // it skip marshalling.
            final IInterface i = b.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (i != null && i instanceof IReceiverService) {
                return (IReceiverService) i;
            }
            return new Proxy(b);
        }

        public static final class Proxy implements IReceiverService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int invoke(Bundle arg0) throws RemoteException {
                Parcel dataIn = Parcel.obtain();
                Parcel dataOut = Parcel.obtain();
                try {
                    dataIn.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 written before the bundle marks it as present; arg0 must be non-null
                    // because writeToParcel is called on it.
                    dataIn.writeInt(1);
                    arg0.writeToParcel(dataIn, 0);
                    boolean result =
                            remote.transact(1, dataIn, dataOut, 0);
                    if (!result) {
                        int ignored = Stub.FALLBACK_CODE;
                    }
                    dataOut.readException();
                    return dataOut.readInt();
                }finally {
                    // Both parcels are recycled even when the call throws.
                    dataOut.recycle();
                    dataIn.recycle();
                }
            }
        }
    }

    int invoke(Bundle arg0) throws RemoteException;
}
