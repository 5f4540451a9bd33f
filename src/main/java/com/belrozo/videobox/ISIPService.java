/*
 * Defines a Binder IPC contract with five calls: deliver a raw byte message, toggle or query the
 * speakerphone, and start or stop playout. The nested Stub is the server side: onTransact unpacks
 * each incoming parcel by transaction code and calls the abstract methods that a subclass
 * implements. The nested Proxy is the client side: it writes the interface token and the
 * arguments, transacts synchronously, and reads back any exception and the result. asInterface
 * chooses between the local Stub and a Proxy. Both sides must agree on the descriptor, the
 * transaction codes and the order of values in each parcel.
 */
package com.belrozo.videobox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISIPService extends IInterface {

    public abstract class Stub extends Binder implements ISIPService {

        /**
         * Client-side wrapper for a binder that lives in another process. Each method obtains two
         * pooled parcels and transacts with flags 0, which blocks until the reply arrives. It
         * recycles both parcels in finally, so they return to the pool even when transact or
         * readException throws.
         */
        private static class Proxy implements ISIPService {
            /**
             * Every call goes through this binder, and asBinder hands it back unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void sendMessage(byte[] message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, because enforceInterface on the Stub side reads
                    // it before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null array is written as length -1, and createByteArray on the receiving
                    // side then yields null.
                    data.writeByteArray(message);
                    // The code must match the sendMessage case in onTransact; renumbering one side
                    // alone routes calls to the wrong method.
                    this.mRemote.transact(TRANSACTION_sendMessage, data, reply, 0);
                    // This rethrows an exception that the server recorded with writeException; on
                    // success it consumes the no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean toggleSpeakerPhone(boolean on) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans travel as ints, 1 for true and 0 for false; the Stub decodes them
                    // with != 0.
                    data.writeInt(on ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_toggleSpeakerPhone, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException, matching the Stub, which writes
                    // the no-exception marker before the int.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isSpeakerPhoneOn() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isSpeakerPhoneOn, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void startPlayout() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_startPlayout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void stopPlayout() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_stopPlayout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * The same token is used by attachInterface, queryLocalInterface, writeInterfaceToken and
         * enforceInterface, so client and server must both carry this exact string.
         */
        private static final String DESCRIPTOR = "com.belrozo.videobox.ISIPService";
        /**
         * Codes 1 to 5 sit in the user range that starts at FIRST_CALL_TRANSACTION (1). Each code
         * must stay distinct and identical in the Proxy and in onTransact.
         */
        static final int TRANSACTION_isSpeakerPhoneOn = 3;
        static final int TRANSACTION_sendMessage = 1;
        static final int TRANSACTION_startPlayout = 4;
        static final int TRANSACTION_stopPlayout = 5;
        static final int TRANSACTION_toggleSpeakerPhone = 2;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface return it to callers
         * in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from the same process returns the Stub itself, so
         * calls are direct Java calls with no parceling. Otherwise the binder is wrapped in a new
         * Proxy.
         */
        public static ISIPService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            return queryLocalInterface instanceof ISIPService ? (ISIPService) queryLocalInterface : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled case checks the token (a mismatch throws SecurityException), reads
         * arguments in the order the Proxy wrote them, calls the implementation, writes the
         * no-exception marker and then any result, and returns true. Unknown codes fall through to
         * Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_sendMessage:
                    data.enforceInterface(DESCRIPTOR);
                    sendMessage(data.createByteArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_toggleSpeakerPhone:
                    data.enforceInterface(DESCRIPTOR);
                    boolean toggleSpeakerPhone = toggleSpeakerPhone(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(toggleSpeakerPhone ? 1 : 0);
                    return true;
                case TRANSACTION_isSpeakerPhoneOn:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isSpeakerPhoneOn = isSpeakerPhoneOn();
                    reply.writeNoException();
                    reply.writeInt(isSpeakerPhoneOn ? 1 : 0);
                    return true;
                case TRANSACTION_startPlayout:
                    data.enforceInterface(DESCRIPTOR);
                    startPlayout();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopPlayout:
                    data.enforceInterface(DESCRIPTOR);
                    stopPlayout();
                    reply.writeNoException();
                    return true;
                // This answers the framework's descriptor query; it checks no token because the
                // caller sends none.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    public boolean isSpeakerPhoneOn() throws RemoteException;

    public void sendMessage(byte[] message) throws RemoteException;

    public void startPlayout() throws RemoteException;

    public void stopPlayout() throws RemoteException;

    public boolean toggleSpeakerPhone(boolean on) throws RemoteException;
}
