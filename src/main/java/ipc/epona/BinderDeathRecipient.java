/*
 * Removes the named binder from the cache's map when its remote process dies and logs the name, so
 * the map no longer holds the dead binder.
 */
package ipc.epona;

import android.os.IBinder;

import log.Logger2;

/**
 * binder 死亡时从缓存中移除
 */
public final class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final BinderCache cache;
    public final String serviceName;

    public BinderDeathRecipient( BinderCache cache, String serviceName ){
        this.cache = cache;
        this.serviceName = serviceName;
    }

    @Override
    public void binderDied(){
        cache.binders.remove(serviceName);
        Logger2.log( "Epona->BinderCache", "unregister cached binder\uff1a " + serviceName );
    }

}
