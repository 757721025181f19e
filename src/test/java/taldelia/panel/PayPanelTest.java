package taldelia.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.test.core.app.ApplicationProvider;

import app.panel.PanelDialogFragment;
import app.res.AppStrings;
import app.res.IdRes;
import com.heytap.cloudkit.libcommon.config.CloudEnv;
import com.heytap.msp.sdk.AccountSdk;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils;
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy;
import com.oplus.encryption.common.utils.PermissionStatusUtil;
import com.oplus.encryption.main.activity.EncryptionMainActivity;
import com.oplus.encryption.settings.cloud.EncryptionCloudSyncViewModel;
import billing.BillingStandIn;
import cloudserver.LoopbackCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Cloud space purchase: products shown, the agreement gates the pay button, the order stays unpaid until billing says paid. */
@RunWith(RobolectricTestRunner.class)
public class PayPanelTest {

    /** The operation tip the server offers when the cloud space is almost full: ignore, or upgrade (the purchase panel). */
    private static final String SPACE_ALMOST_FULL_TIP = "{\"resourceInfos\":[{\"remindConfigId\":1,\"content\":\"Cloud space almost full\","
            + "\"remindCategory\":\"PAY\",\"startTime\":0,\"endTime\":0,\"trackId\":\"1\",\"buttons\":["
            + "{\"index\":0,\"content\":\"Ignore\",\"linkInfo\":{\"linkType\":\"NATIVE\",\"jumpLink\":\"oplus://encryption/router?token=ignore\"}},"
            + "{\"index\":1,\"content\":\"Upgrade\",\"linkInfo\":{\"linkType\":\"NATIVE\",\"jumpLink\":\"oplus://encryption/router?token=page_half_screen_payment\"}}]}]}";

    @BeforeClass
    public static void deviceParts() {
        androidkeystore.AndroidKeyStoreProvider.install();
        // The kit's settings, there before the app starts (the stand-in speaks http).
        System.setProperty(CloudEnv.APP_ID_PROPERTY, "test");
        System.setProperty(CloudEnv.APP_PKG_ID_PROPERTY, "test");
        System.setProperty(CloudEnv.SCHEME_PROPERTY, "http");
    }

    private LoopbackCloudServer server;

    @Before
    public void startServer() throws Exception {
        server = new LoopbackCloudServer();
        server.start();
        server.setOperationData("/config/query", SPACE_ALMOST_FULL_TIP);
        PermissionStatusUtil.INSTANCE.updatePermissionStatus(ApplicationProvider.getApplicationContext(), 2);
        SignInAccount account = new SignInAccount();
        account.isLogin = true;
        account.token = "token";
        account.userInfo = new BasicUserInfo();
        account.userInfo.ssoid = "1";
        AccountSdk.setSignedInAccount(account);
    }

    @After
    public void stopServer() {
        AccountSdk.setSignedInAccount(null);
        server.stop();
    }

    /** The panels load on the cloud IO threads (through the encrypted pay requests) and post back to the main looper. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void buyCloudSpace() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        EncryptionCloudSyncManagerProxy manager = EncryptionCloudSyncManagerProxy.getInstance();
        assertTrue(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.checkAccountLogin(context, c)));
        assertTrue(manager.openCloudSyncSwitchAll(context));
        Intent home = new Intent("local.encryption.intent.action.MAIN").putExtra("extra_is_entry", false);
        AppCompatActivity activity = Robolectric.buildActivity(EncryptionMainActivity.class, home).setup().get();
        TextView cardTitle = activity.findViewById(IdRes.cloud_state_top_tv_text);
        ViewGroup tips = activity.findViewById(IdRes.cloud_state_top_tips);

        // The home asks the integration state on entry; the sync is started once the card has it.
        await(() -> CloudSyncSupportUtils.INSTANCE.getIntegrationStateData().getValue() != null);

        // A sync ends synced; 5 s later the card gives way to the tip the server offers, whose upgrade opens the panel.
        // The cloud-sync page asking the integration state again meanwhile (the same answer) leaves the card as it is.
        manager.startRecoveryAndBackup();
        await(() -> context.getString(AppStrings.cloud_all_synced_over).contentEquals(cardTitle.getText()));
        boolean[] asked = {false};
        new EncryptionCloudSyncViewModel().checkCloudIntegrationState(state -> asked[0] = true, activity);
        await(() -> asked[0]);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await(() -> tips.getVisibility() == View.VISIBLE && "Cloud space almost full".contentEquals(((TextView) tips.getChildAt(1)).getText()));
        TextView upgrade = (TextView) tips.getChildAt(3);
        assertEquals("Upgrade", upgrade.getText().toString());
        upgrade.performClick();
        ShadowLooper.idleMainLooper();
        PanelDialogFragment sheet = (PanelDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RecommendedPayPanel");
        RecommendedPayPanel panel = (RecommendedPayPanel) sheet.panelFragment;
        await(() -> panel.payViewModel != null && panel.payViewModel.selectedProduct != null);
        assertEquals(View.VISIBLE, panel.categoryLayout.monthPackageView.getVisibility());
        assertEquals("space_50g_month", panel.selectedProduct.getProductId());

        // Without the agreement box a tap only asks for the agreement.
        panel.payLayout.getPayButton().performClick();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertNull(panel.orderId);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> panel.orderId != null);
        assertTrue(panel.payLayout.checked);

        // The pay app reports success; the result panel asks billing, which answers unpaid.
        activity.sendBroadcast(new Intent("nearme.pay.response").putExtra("response", "{\"code\":1001}"));
        await(() -> sheet.panelFragment instanceof PayResultPanel && ((PayResultPanel) sheet.panelFragment).titleView != null
                && "Payment pending".contentEquals(((PayResultPanel) sheet.panelFragment).titleView.getText()));
        PayResultPanel result = (PayResultPanel) sheet.panelFragment;
        BillingStandIn.setPaid(panel.orderId);
        new ViewClickHandler(1, result).onClick(result.confirmButton);
        await(() -> "Payment successful".contentEquals(result.titleView.getText()));
        assertNotNull(result.packageTitleView.getText());
    }
}
