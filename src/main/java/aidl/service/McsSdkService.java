/*
 * Declares a single remote call, sendData, that carries one Bundle across a Binder under the
 * descriptor "com.mcs.aidl.IMcsSdkService". The stub's asInterface picks between an object living
 * in the same process and a proxy. The proxy marshals each call into a Parcel and sends it as
 * transaction code 1. If the remote side does not handle that code, the proxy falls back to a
 * static default implementation shared by all proxies.
 */
package aidl.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void sendData(Bundle bundle) throws RemoteException;

    abstract class McsSdkServiceStub extends Binder implements McsSdkService {
        /**
         * A null binder gives null. queryLocalInterface returns an object only when one was
         * attached to this binder under the same descriptor in this process, so those calls skip
         * marshalling; any other binder is wrapped in a new proxy.
         */
        public static McsSdkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if (iin != null && iin instanceof McsSdkService) {
                return (McsSdkService) iin;
            }
            return new McsSdkServiceProxy(obj);
        }

        public static McsSdkService getDefaultImpl() {
            return McsSdkServiceProxy.defaultImpl;
        }

        public static class McsSdkServiceProxy implements McsSdkService {
            /**
             * Static and shared by every proxy; it is consulted only after transact returns false.
             */
            public static McsSdkService defaultImpl;
            public IBinder remote;

            public McsSdkServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendData(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the receiving side checks; the following
                    // int, 1 or 0, lets the receiver tell a null bundle apart from one that is
                    // present.
                    _data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make the call wait for a reply; a false result sends the same bundle
                    // to the default implementation and returns without reading the reply.
                    if (!this.remote.transact(1, _data, _reply, 0) && McsSdkServiceStub.getDefaultImpl() != null) {
                        McsSdkServiceStub.getDefaultImpl().sendData(bundle);
                        return;
                    }

                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
