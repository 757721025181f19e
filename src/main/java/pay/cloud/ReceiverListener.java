package pay.cloud;

/**
 * Owner of the pay result receiver, told to unregister it.
 */
public interface ReceiverListener {
    void releaseReceiver();
}
