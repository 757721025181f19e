package ipc.epona;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;

import log.Logger2;

public final class BinderCache {

    public static volatile BinderCache instance;

    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    public static BinderCache getInstance(){
        if( instance == null ){
            synchronized( BinderCache.class ){
                if( instance == null ){
                    instance = new BinderCache();
                }
            }
        }

        return instance;
    }

    /**
     * key for the service name
     */
    public final HashMap<String, IBinder> binders = new HashMap<>();

    /**
     * The binder is dropped from the cache if linkToDeath fails. A later call with the same
     * name replaces the entry.
     */
    public void cacheBinder( String serviceName, IBinder binder ){
        this.binders.put(serviceName, binder);
        try {
            binder.linkToDeath(new BinderDeathRecipient(this, serviceName), 0);
        } catch( RemoteException e ){
            this.binders.remove(serviceName);
            String message = e.toString();
            if( Logger2.enabled ){
                Log.w( "Epona->BinderCache", message == null ? "" : message );
            }
        }
    }

}
