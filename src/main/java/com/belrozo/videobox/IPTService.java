package com.belrozo.videobox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder contract of PTService, the main process's service that the SIP process binds to.
 */
public interface IPTService extends IInterface {

    abstract class Stub extends Binder implements IPTService {
        private static final String DESCRIPTOR = "com.belrozo.videobox.IPTService";

        public Stub() {
            // Registers this stub under DESCRIPTOR, so that queryLocalInterface on the same binder
            // returns this object.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object in the same process, a proxy for a binder of another process.
         */
        public static IPTService asInterface(IBinder binder) {
            // A null binder gives null, not a proxy.
            if (binder == null) {
                return null;
            }
            // Within one process this returns the stub itself. A binder from another process
            // returns nothing and is wrapped in a Proxy, so both ends need the same DESCRIPTOR.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPTService ? (IPTService) local : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPTService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * The proxy hands out the remote binder it wraps, not itself.
             */
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
