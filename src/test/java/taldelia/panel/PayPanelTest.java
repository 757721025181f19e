package taldelia.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.test.core.app.ApplicationProvider;
import androidx.transition.y_2;

import app.panel.PanelDialogFragment;
import cloud.landevex.CtaInterceptor;
import com.heytap.cloudkit.libcommon.config.CloudConfig;
import com.heytap.cloudkit.libcommon.config.CloudEnv;
import com.heytap.msp.sdk.AccountSdk;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.oplus.encryption.common.utils.PermissionStatusUtil;
import billing.BillingStandIn;
import cloudserver.LoopbackCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Cloud space purchase: products shown, the agreement gates the pay button, the order stays unpaid until billing says paid. */
@RunWith(RobolectricTestRunner.class)
public class PayPanelTest {

    @BeforeClass
    public static void deviceParts() {
        androidkeystore.AndroidKeyStoreProvider.install();
    }

    private LoopbackCloudServer server;

    @Before
    public void startServer() throws Exception {
        server = new LoopbackCloudServer();
        server.start();
        // What CloudSyncManager.init and startCloudSyncService do: the kit's context and config (plain http to the
        // stand-in), terms accepted.
        y_2.u = ApplicationProvider.getApplicationContext();
        CloudConfig config = new CloudConfig();
        config.setEnv(CloudEnv.TEST);
        config.setEnableHttp(true);
        config.setAppId("test");
        config.setAppPkgId("test");
        y_2.v = config;
        CtaInterceptor.ctaAccepted = true;
        PermissionStatusUtil.INSTANCE.updatePermissionStatus(y_2.u, 2);
        SignInAccount account = new SignInAccount();
        account.isLogin = true;
        account.token = "token";
        account.userInfo = new BasicUserInfo();
        account.userInfo.ssoid = "1";
        AccountSdk.init(y_2.u, false);
        AccountSdk.setSignedInAccount(account);
    }

    @After
    public void stopServer() {
        CtaInterceptor.ctaAccepted = false;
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
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PanelDialogFragment sheet = new PanelDialogFragment();
        RecommendedPayPanel panel = new RecommendedPayPanel();
        sheet.panelFragment = panel;
        sheet.show(activity.getSupportFragmentManager(), "pay");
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
