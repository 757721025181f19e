/*
 * Receives OCR recovery requests as Messages, sends each to a subclass callback according to its
 * what code, and can reply to the sender. init creates two OcrWorkHandler instances, one on the
 * looper of mAsyncThread and one on the looper of mSyncThread, and passes both to a
 * MessengerHandler on the main looper, which mMessenger then wraps. Before every callback the
 * handler unpacks the caller's Account from the message data. Subclasses implement the three
 * recovery callbacks.
 */
package com.heytap.cloud.sdk.ocr;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;

import com.heytap.cloud.sdk.account.Account;
import com.heytap.cloud.sdk.utils.StaticHandler;

public abstract class OrcAgentService extends BaseAgentService {

    /**
     * Handles one message on its worker looper. Code 9 calls onAccountLogin, 10 calls
     * onAccountLogout, 25 calls cancel, 19 and 20 get a reply Bundle from the subclass, 21 ends
     * recovery, and any other code calls nothing.
     */
    public static class OcrWorkHandler extends StaticHandler<OrcAgentService> {
        public OcrWorkHandler(OrcAgentService orcAgentService, Looper looper) {
            super(orcAgentService, looper);
        }

        @Override
        public void handleMessage(Message message, OrcAgentService orcAgentService) {
            Messenger replyTo = message.replyTo;
            Bundle data = message.getData();
            Bundle bundle = new Bundle();
            // The class loader has to be set before getParcelable, otherwise the Bundle cannot
            // resolve the Account class when it unparcels it.
            data.setClassLoader(getClass().getClassLoader());
            Parcelable parcelable = data.getParcelable("ht_account");
            // account stays null when the sender put no "ht_account" entry, and every callback
            // then receives null.
            Account account = parcelable != null ? (Account) parcelable : null;
            int what = message.what;
            if (what == 9) {
                orcAgentService.onAccountLogin(account);
            } else if (what == 10) {
                // need_delete_data is read as false when the sender left it out.
                orcAgentService.onAccountLogout(data.getBoolean("need_delete_data", false), account);
            } else if (what == 25) {
                orcAgentService.cancel(account);
            } else if (what != 19) {
                if (what != 20) {
                    if (what == 21) {
                        orcAgentService.onOcrDataRecoveryEnd(data, account);
                    }
                } else {
                    bundle.clear();
                    bundle = orcAgentService.processRecoveryOcrDataFromServer(data, account);
                }
            } else {
                bundle.clear();
                bundle = orcAgentService.onOcrDataRecoveryStart(data, account);
            }
            // returnMsg is called only when the sender set arg1 to 1. Codes 19 and 20 reply with
            // whatever Bundle the subclass returned, null included; every other code, unknown
            // codes too, replies with the empty Bundle made above.
            if (message.arg1 == 1) {
                orcAgentService.returnMsg(replyTo, message.what, bundle, false);
            }
        }
    }

    /**
     * Puts the server versions as longs and the client SDK versions as strings under fixed keys,
     * so the receiver must read them back with the same keys and types.
     */
    public Bundle createStartResult(long serverSceneOcrVersion, long serverOcrSdkVersion, long serverSceneSdkVersion, String clientOcrSdkVersion, String clientSceneSdkVersion, long packageVersion) {
        Bundle bundle = new Bundle();
        bundle.putLong("server_scene_ocr_version", serverSceneOcrVersion);
        bundle.putLong("server_ocr_sdk_version", serverOcrSdkVersion);
        bundle.putLong("server_scene_sdk_version", serverSceneSdkVersion);
        bundle.putString("client_ocr_sdk_version", clientOcrSdkVersion);
        bundle.putString("client_scene_sdk_version", clientSceneSdkVersion);
        bundle.putLong("package_version", packageVersion);
        return bundle;
    }

    @Override
    public void init() {
        // One work handler is created per worker thread, each bound to that thread's looper, and
        // both are given to MessengerHandler along with the main looper.
        OcrWorkHandler ocrWorkHandler = new OcrWorkHandler(this, this.mAsyncThread.getLooper());
        OcrWorkHandler ocrWorkHandler2 = new OcrWorkHandler(this, this.mSyncThread.getLooper());
        this.mHandler = new BaseAgentService.MessengerHandler(this, getMainLooper(), ocrWorkHandler, ocrWorkHandler2);
        // mHandler must be assigned before this line, because the Messenger sends everything it
        // receives to that handler.
        this.mMessenger = new Messenger(this.mHandler);
    }

    /**
     * Called for code 21 with the request data; it gives no reply content.
     */
    public abstract void onOcrDataRecoveryEnd(Bundle bundle, Account account);

    /**
     * Called for code 19. The Bundle it returns becomes the reply when arg1 is 1.
     */
    public abstract Bundle onOcrDataRecoveryStart(Bundle bundle, Account account);

    /**
     * Called for code 20. Its Bundle is used as the reply in the same way as
     * onOcrDataRecoveryStart.
     */
    public abstract Bundle processRecoveryOcrDataFromServer(Bundle bundle, Account account);
}
