// Stand-in for the phone's cloud app: drives an app's sync agent service over its Messenger.
package cloudapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends the cloud app's requests (what codes of AgentService and BaseStreamAgentService) with the
 * signed-in account and collects each reply by its method key. The agent dispatches on the main
 * looper, so a caller on the main thread lets it run before it waits on the future.
 */
public final class CloudAppClient {
    /** The agent's lane for work that needs no file transfer. */
    public static final int LANE_SYNC_NOT_FILE = 2;

    private final Messenger agent;
    private final Messenger replyTo;
    private final HandlerThread replyThread = new HandlerThread("cloud_app_replies");
    private final Map<String, CompletableFuture<Bundle>> pending = new ConcurrentHashMap<>();
    private final AtomicInteger nextKey = new AtomicInteger();
    private final Parcelable account;

    public CloudAppClient(IBinder agentBinder, Parcelable account) {
        agent = new Messenger(agentBinder);
        this.account = account;
        replyThread.start();
        replyTo = new Messenger(new Handler(replyThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                data.setClassLoader(CloudAppClient.class.getClassLoader());
                CompletableFuture<Bundle> future = pending.remove(data.getString("method_key", ""));
                if (future != null) {
                    future.complete(data);
                }
            }
        });
    }

    /** Sends one request; the future completes with the agent's reply bundle. */
    public CompletableFuture<Bundle> request(int what, Bundle data) throws RemoteException {
        String key = "m" + nextKey.incrementAndGet();
        CompletableFuture<Bundle> future = new CompletableFuture<>();
        pending.put(key, future);
        Bundle bundle = data == null ? new Bundle() : new Bundle(data);
        bundle.putString("method_key", key);
        bundle.putParcelable("ht_account", account);
        Message message = Message.obtain(null, what, LANE_SYNC_NOT_FILE, 0);
        message.setData(bundle);
        message.replyTo = replyTo;
        agent.send(message);
        return future;
    }

    public void close() {
        replyThread.quitSafely();
    }
}
