/*
 * Carries calls to an encryption service across processes with Android Binder. A caller gets an
 * EncyptionInterface from Stub.asInterface. In the same process that is the service object itself;
 * otherwise it is a Proxy. The Proxy writes the interface token and then the arguments into a
 * Parcel and sends them under a numeric code. On the service side Stub.onTransact checks the
 * token, reads the arguments back in the same order, calls the subclass's method and writes a
 * no-exception header before any result. Proxy and Stub must agree on the descriptor, each code,
 * and the order and type of every value.
 */
package com.oplus.encryption;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Written by hand in the form the AIDL compiler gives: the interface EncryptionService offers to
 * other apps. Transaction codes follow the order of the methods below.
 */
public interface EncyptionInterface extends IInterface {
    /**
     * Written before each call's arguments and checked in onTransact. It is also the key
     * attachInterface registers the stub under, which lets asInterface find a local object, so
     * both sides must use the same string.
     */
    public static final String DESCRIPTOR = "com.oplus.encryption.EncyptionInterface";

    public boolean deleteBackupRestoreData() throws RemoteException;

    public boolean mergeBackupRestoreData() throws RemoteException;

    /**
     * The listener crosses as a binder. On the service side
     * IEncryptProgressListener.Stub.asInterface turns it into a Proxy that calls back into this
     * process, or into null when null was passed.
     */
    public int encryptionTasks(List<String> sources, int[] imageTypes, boolean encryptForcibly, IEncryptProgressListener listener) throws RemoteException;

    public int encryptionFoldersTasks(List<EncryptionFolderInfo> sources, boolean encryptForcibly, IEncryptProgressListener listener) throws RemoteException;

    public int encryptionTask(String source, int mode, boolean usePassword) throws RemoteException;

    public void deleteTask(String source) throws RemoteException;

    public String viewTask(String source) throws RemoteException;

    /**
     * Eight values go over in exactly this order, six strings mixed with resultFlag and
     * usePassword. Moving one parameter means changing both the Proxy writes and the reads in case
     * 8.
     */
    public int dencryptionTask(String rootPath, String targetRootPath, String targetPath, String encrypName, String originalPath, int resultFlag, String password, boolean usePassword) throws RemoteException;

    /**
     * The Bitmap comes back as a parcelable behind a 1/0 marker, so null is a possible answer.
     */
    public Bitmap getBitmap(String source, String password) throws RemoteException;

    public ImageInfo getSafeFile(String path, long fileLength, long lastModified, String md5, String gid) throws RemoteException;

    /**
     * usePassword is an int here and is sent and read unchanged, unlike the boolean of
     * encryptionTask, which is turned into 1 or 0.
     */
    public void savePasswordAndMode(int usePassword, String password) throws RemoteException;

    public void registerCallback(CallbackInterface callback) throws RemoteException;

    public int saveEditVideo(String dencryptPath, String encryptPath) throws RemoteException;

    public void setStopEncryption(boolean stopEncryption) throws RemoteException;

    public int restoreEditPhoto(String encryName) throws RemoteException;

    public int saveEditPhoto(String encryName, String decryName, int usePassword) throws RemoteException;

    public Bitmap getBitmapForExternal(String source, int width, int height, int rotate) throws RemoteException;

    public boolean isConfigurationComplete() throws RemoteException;

    /**
     * Base class for the service. A subclass implements the methods, and onTransact turns each
     * incoming code into a call to one of them.
     */
    public abstract class Stub extends Binder implements EncyptionInterface {

        public Stub() {
            // Without this registration queryLocalInterface returns null, and even callers in the
            // same process would go through a Proxy and parcel every argument.
            attachInterface(this, DESCRIPTOR);
        }

        public static EncyptionInterface asInterface(IBinder iBinder) {
            // A null binder gives a null interface. This is how a null listener written by the
            // Proxy reaches the service as null.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A matching local object is returned directly, so same-process calls skip parceling.
            // Any other binder, including one whose local interface is of another type, is wrapped
            // in a new Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof EncyptionInterface)) {
                Proxy proxy = new Proxy();
                proxy.remote = iBinder;
                return proxy;
            }
            return (EncyptionInterface) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The stub itself is the binder that gets sent to other processes.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in this range are calls and must start with the token the Proxy wrote.
            // enforceInterface throws a SecurityException on a missing or different token, and
            // moves past the token so the reads below start at the first argument.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // This code only asks for the descriptor, which is answered as a bare string with no
            // exception header.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Each case reads the arguments in the order its Proxy method wrote them.
            switch (code) {
                case 1:
                    boolean deleted = deleteBackupRestoreData();
                    reply.writeNoException();
                    // Booleans travel as 1 or 0 after the header, and the Proxy treats any
                    // non-zero int as true.
                    reply.writeInt(deleted ? 1 : 0);
                    return true;
                case 2:
                    boolean merged = mergeBackupRestoreData();
                    reply.writeNoException();
                    reply.writeInt(merged ? 1 : 0);
                    return true;
                case 3:
                    // Java evaluates arguments left to right, so the nested reads take the parcel
                    // in the order string list, int array, flag, binder.
                    int tasks = encryptionTasks(data.createStringArrayList(), data.createIntArray(),
                            data.readInt() != 0, IEncryptProgressListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(tasks);
                    return true;
                case 4:
                    // EncryptionFolderInfo.CREATOR rebuilds each element that the Proxy's
                    // writeTypedList wrote, so both depend on that class's parcel format.
                    int folderTasks = encryptionFoldersTasks(data.createTypedArrayList(EncryptionFolderInfo.CREATOR),
                            data.readInt() != 0, IEncryptProgressListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(folderTasks);
                    return true;
                case 5:
                    // The second readInt becomes usePassword, and any non-zero value counts as
                    // true.
                    int task = encryptionTask(data.readString(), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(task);
                    return true;
                case 6:
                    // Void calls answer with the header alone, which the Proxy checks for an
                    // exception and then discards.
                    deleteTask(data.readString());
                    reply.writeNoException();
                    return true;
                case 7:
                    String view = viewTask(data.readString());
                    reply.writeNoException();
                    // A null string is written as null and read back as null.
                    reply.writeString(view);
                    return true;
                case 8:
                    int decrypted = dencryptionTask(data.readString(), data.readString(), data.readString(),
                            data.readString(), data.readString(), data.readInt(), data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(decrypted);
                    return true;
                case 9:
                    Bitmap bitmap = getBitmap(data.readString(), data.readString());
                    reply.writeNoException();
                    // Parcelable results go through writeParcelable's 1/0 marker, which readBitmap
                    // and getSafeFile on the Proxy side check before calling CREATOR.
                    writeParcelable(reply, bitmap);
                    return true;
                case 10:
                    // The two longs sit between the first string and the last two, matching
                    // getSafeFile's writes: path, fileLength, lastModified, md5, gid.
                    ImageInfo imageInfo = getSafeFile(data.readString(), data.readLong(), data.readLong(),
                            data.readString(), data.readString());
                    reply.writeNoException();
                    writeParcelable(reply, imageInfo);
                    return true;
                case 11:
                    savePasswordAndMode(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 12:
                    registerCallback(CallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 13:
                    int video = saveEditVideo(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(video);
                    return true;
                case 14:
                    setStopEncryption(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 15:
                    int restored = restoreEditPhoto(data.readString());
                    reply.writeNoException();
                    reply.writeInt(restored);
                    return true;
                case 16:
                    int saved = saveEditPhoto(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(saved);
                    return true;
                case 17:
                    // Parcels carry no names or types, so only the order ties width, height and
                    // rotate to their parameters.
                    Bitmap external = getBitmapForExternal(data.readString(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    writeParcelable(reply, external);
                    return true;
                case 18:
                    boolean complete = isConfigurationComplete();
                    reply.writeNoException();
                    reply.writeInt(complete ? 1 : 0);
                    return true;
                default:
                    // Any other code goes to Binder, which handles the framework's own
                    // transactions and returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        // A leading 1 marks a value that follows, 0 a null.
        static void writeParcelable(Parcel reply, Parcelable value) {
            if (value == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a method
                // result.
                value.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
        }

        /**
         * Client side of the service. Each method writes its arguments, sends them under its code
         * and reads the reply. Flags 0 makes every call two-way, so the calling thread waits for
         * the service to return.
         */
        public static final class Proxy implements EncyptionInterface {
            /**
             * Binder of the remote Stub. asInterface sets it right after construction, and every
             * call goes through it.
             */
            public IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                // Returns the remote binder, so passing this Proxy on hands over the service's
                // binder rather than a new object.
                return this.remote;
            }

            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                // Every call starts with the token that onTransact checks with enforceInterface.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            // Sends data under code and returns the reply with its exception already read; the
            // caller reads the result and recycles the reply.
            private Parcel transact(int code, Parcel data) throws RemoteException {
                // On success the returned reply belongs to the caller; on failure it is recycled
                // here. data is always recycled in finally, so callers must not touch it after
                // this call.
                Parcel reply = Parcel.obtain();
                try {
                    this.remote.transact(code, data, reply, 0);
                    // readException rethrows an exception the service wrote in place of the
                    // no-exception header, before any result is read.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Reads the single int result and recycles the reply even if the read throws.
             */
            private int readInt(Parcel reply) {
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            private Bitmap readBitmap(Parcel reply) {
                try {
                    // A 0 means the service returned null; otherwise Bitmap.CREATOR rebuilds the
                    // image from the rest of the reply.
                    return reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            private static IBinder binderOf(IInterface listener) {
                // A null listener goes out as a null binder, which the Stub side turns back into
                // null.
                return listener != null ? listener.asBinder() : null;
            }

            @Override
            public final boolean deleteBackupRestoreData() throws RemoteException {
                // With no arguments the parcel holds only the token, and a non-zero reply int
                // means true.
                return readInt(transact(1, obtain())) != 0;
            }

            @Override
            public final boolean mergeBackupRestoreData() throws RemoteException {
                return readInt(transact(2, obtain())) != 0;
            }

            @Override
            public final int encryptionTasks(List<String> sources, int[] imageTypes, boolean encryptForcibly, IEncryptProgressListener listener) throws RemoteException {
                Parcel data = obtain();
                data.writeStringList(sources);
                data.writeIntArray(imageTypes);
                data.writeInt(encryptForcibly ? 1 : 0);
                data.writeStrongBinder(binderOf(listener));
                return readInt(transact(3, data));
            }

            @Override
            public final int encryptionFoldersTasks(List<EncryptionFolderInfo> sources, boolean encryptForcibly, IEncryptProgressListener listener) throws RemoteException {
                Parcel data = obtain();
                data.writeTypedList(sources);
                data.writeInt(encryptForcibly ? 1 : 0);
                data.writeStrongBinder(binderOf(listener));
                return readInt(transact(4, data));
            }

            @Override
            public final int encryptionTask(String source, int mode, boolean usePassword) throws RemoteException {
                Parcel data = obtain();
                data.writeString(source);
                data.writeInt(mode);
                data.writeInt(usePassword ? 1 : 0);
                return readInt(transact(5, data));
            }

            @Override
            public final void deleteTask(String source) throws RemoteException {
                Parcel data = obtain();
                data.writeString(source);
                // transact has already checked the reply for an exception; it is released at once
                // because there is no result to read.
                transact(6, data).recycle();
            }

            @Override
            public final String viewTask(String source) throws RemoteException {
                Parcel data = obtain();
                data.writeString(source);
                Parcel reply = transact(7, data);
                try {
                    // readString gives null when the service wrote null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public final int dencryptionTask(String rootPath, String targetRootPath, String targetPath, String encrypName, String originalPath, int resultFlag, String password, boolean usePassword) throws RemoteException {
                Parcel data = obtain();
                data.writeString(rootPath);
                data.writeString(targetRootPath);
                data.writeString(targetPath);
                data.writeString(encrypName);
                data.writeString(originalPath);
                data.writeInt(resultFlag);
                data.writeString(password);
                data.writeInt(usePassword ? 1 : 0);
                return readInt(transact(8, data));
            }

            @Override
            public final Bitmap getBitmap(String source, String password) throws RemoteException {
                Parcel data = obtain();
                data.writeString(source);
                data.writeString(password);
                return readBitmap(transact(9, data));
            }

            @Override
            public final ImageInfo getSafeFile(String path, long fileLength, long lastModified, String md5, String gid) throws RemoteException {
                Parcel data = obtain();
                data.writeString(path);
                data.writeLong(fileLength);
                data.writeLong(lastModified);
                data.writeString(md5);
                data.writeString(gid);
                Parcel reply = transact(10, data);
                try {
                    // Same 1/0 marker as writeParcelable, read here with ImageInfo.CREATOR.
                    return reply.readInt() != 0 ? ImageInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public final void savePasswordAndMode(int usePassword, String password) throws RemoteException {
                Parcel data = obtain();
                // usePassword goes out as the raw int, which case 11 passes on unchanged.
                data.writeInt(usePassword);
                data.writeString(password);
                transact(11, data).recycle();
            }

            @Override
            public final void registerCallback(CallbackInterface callback) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(binderOf(callback));
                transact(12, data).recycle();
            }

            @Override
            public final int saveEditVideo(String dencryptPath, String encryptPath) throws RemoteException {
                Parcel data = obtain();
                data.writeString(dencryptPath);
                data.writeString(encryptPath);
                return readInt(transact(13, data));
            }

            @Override
            public final void setStopEncryption(boolean stopEncryption) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(stopEncryption ? 1 : 0);
                transact(14, data).recycle();
            }

            @Override
            public final int restoreEditPhoto(String encryName) throws RemoteException {
                Parcel data = obtain();
                data.writeString(encryName);
                return readInt(transact(15, data));
            }

            @Override
            public final int saveEditPhoto(String encryName, String decryName, int usePassword) throws RemoteException {
                Parcel data = obtain();
                data.writeString(encryName);
                data.writeString(decryName);
                data.writeInt(usePassword);
                return readInt(transact(16, data));
            }

            @Override
            public final Bitmap getBitmapForExternal(String source, int width, int height, int rotate) throws RemoteException {
                Parcel data = obtain();
                data.writeString(source);
                data.writeInt(width);
                data.writeInt(height);
                data.writeInt(rotate);
                return readBitmap(transact(17, data));
            }

            @Override
            public final boolean isConfigurationComplete() throws RemoteException {
                return readInt(transact(18, obtain())) != 0;
            }
        }
    }
}
