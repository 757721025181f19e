/*
 * Static slot holding one TaldeLiaReceiver instance, shared by any code that reads this class.
 */
package pay.cloud;

public final class TaldeLiaReceiverHolder {
    public static TaldeLiaReceiver receiver;
}
