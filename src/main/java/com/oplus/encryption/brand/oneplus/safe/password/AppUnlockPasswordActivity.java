/*
 * Runs a six-digit PIN screen that checks an old password before letting the caller go on, with
 * fingerprint offered as a second path for verify type 1. Digits from the numeric keyboard or from
 * hardware keys go into the shared InputPasswordDate. The sixth digit posts message 1 to
 * UnlockHandler, which calls verifyPassword on the main looper, and the result comes back as
 * message 2. A match clears the stored fail and wait times, records a check result and finishes
 * with success. A miss raises the persisted fail count, and from the fifth miss on input is
 * disabled behind a 30-second countdown whose remaining time is saved so a later launch can resume
 * it.
 */
package com.oplus.encryption.brand.oneplus.safe.password;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garberex.appcompat.lockview.COUINumericKeyboard;
import com.garberex.appcompat.lockview.COUISimpleLock;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.encryption.R;
import com.oplus.encryption.common.EncryptionLog;
import com.oplus.encryption.common.IdRes;
import com.oplus.encryption.common.activity.BaseSelfFinishActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import colors.AttrColors;

import password.FileManagerPrefs;

import unlock.BackClickListener;
import unlock.CountdownListener;
import unlock.ForgetOrHomeListener;
import unlock.KeyboardItemListener;
import unlock.NextClickListener;
import unlock.UnlockCountdownTimer;
import unlock.UnlockRecordStore;

import utils.ProgressStore;

public class AppUnlockPasswordActivity extends BaseSelfFinishActivity
        implements View.OnClickListener {
    
    public static final int DEFAULT_VALUE = 0;
    
    /**
     * Runs on the main looper and holds the activity weakly, so a message that arrives after the
     * activity is collected is dropped. Message 1 triggers verification; message 2 carries the
     * Boolean match result from verifyPassword or from the fingerprint callback.
     */
    public static final class UnlockHandler extends Handler {
        public WeakReference<AppUnlockPasswordActivity> activityRef;

        public UnlockHandler(AppUnlockPasswordActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            AppUnlockPasswordActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            final int i = message.what;
            if (i != 1) {
                if (i != 2) {
                    return;
                }
                // A match clears the persisted fail time and wait time for this verify type before
                // reporting success, so the next visit starts with no lockout.
                if ((Boolean) message.obj) {
                    int type = activity.oldPwdVerifyType;
                    UnlockRecordStore.saveFailTime(activity.activity, DEFAULT_VALUE, type);
                    UnlockRecordStore.saveWaitTime(activity.activity, DEFAULT_VALUE, type);
                    activity.clearCheckResult();
                    activity.setResultOkAndFinish();
                    return;
                }
                // fingerprintFailed is what lets refreshStage show the forget link when
                // restoreType is -1.
                activity.fingerprintFailed = true;

                activity.passwordLock.setFailed(true);

                InputPasswordDate inputPasswordDate = activity.inputData;
                // The count is pre-incremented and persisted under this verify type; saveFailCount
                // also writes the field, so memory and preferences stay equal.
                inputPasswordDate.saveFailCount(activity, ++inputPasswordDate.failCount,
                        activity.oldPwdVerifyType);
                // For example, a fourth miss gives 4 and InputPwdFail, and a fifth gives 5 and
                // InputDisabled.
                int failCount = activity.inputData.failCount;
                if (failCount == 0) {
                    activity.inputData.stage = InputPasswordDate.Stage.InputPwd;
                } else if (failCount < 5) {
                    activity.inputData.stage = InputPasswordDate.Stage.InputPwdFail;
                } else {
                    activity.inputData.stage = InputPasswordDate.Stage.InputDisabled;
                }

                activity.refreshStage();

                // The entry is wiped after the stage update so the next try starts again at digit
                // 0.
                InputPasswordDate cleared = activity.inputData;
                cleared.digitCount = 0;
                int length = cleared.digits.length;
                for (int index = 0; index < length; index++) {
                    cleared.digits[index] = "";
                }

                // The count is not reset here, so every miss from the fifth on starts a fresh
                // 30-second lockout.
                if (activity.inputData.failCount >= 5) {
                    activity.startCountdown(30000L);
                }
                if (activity.inputData.failCount >= 5) {
                    activity.numericKeyboard.setEnabled(false);
                }
            } else {
                // Verification is posted as a new runnable rather than run inside this message.
                post(activity::verifyPassword);
            }
        }
    }

    /**
     * An action run for a click or menu item, looked up by id in actionMap.
     */
    public interface OnActionListener {
        void perform();
    }

    public View inputPwdContent;
    public View wrongMainContent;
    public AppUnlockPasswordActivity activity;
    public COUISimpleLock passwordLock;
    public COUINumericKeyboard numericKeyboard;
    public TextView forgetView;
    public COUIToolbar toolbar;
    public TextView header;
    public TextView headerTip;
    public TextView wrongTip;
    public TextView failedWaitTip;
    public FingerprintHelper fingerprintHelper;
    public Animator failedAnimator;
    public String titleText;
    public String summaryText;
    public String forgetSummaryText;
    public boolean fingerprintEnabled;
    public boolean fingerprintFailed;
    public boolean fingerprintReady = true;
    public int oldPwdVerifyType;
    public int restoreType;
    /**
     * Maps view ids and the toolbar home id to actions; it is filled in onCreate and read by both
     * onClick and onOptionsItemSelected.
     */
    public final HashMap<Integer, OnActionListener> actionMap = new HashMap<>();

    /**
     * Points at the shared InputPasswordDate.instance, whose digits are reset in onCreate and
     * which is dropped in finish.
     */
    public InputPasswordDate inputData;
    public UnlockCountdownTimer countdownTimer;
    public UnlockCountdownTimer fingerprintTimer;
    public UnlockHandler handler;

    /**
     * Stores a check result of 1 under a key chosen by verify type; onCreate reads the same keys
     * and finishes with success at once when they hold 1, so a verified password is not asked for
     * again.
     */
    public final void clearCheckResult() {
        String str;
        int type = this.oldPwdVerifyType;
        if (type == 1) {
            str = "file_manager_old_pwd_check_result";
        } else {
            if (type != 2) {
                finish();
                return;
            }
            str = "hidden_collection_old_pwd_check_result";
        }
        ProgressStore.putInt(this.activity, str, 1);
    }

    /**
     * Checks the six entered digits against the old password stored for this verify type and
     * sends the result to the handler as what 2.
     */
    public final void verifyPassword() {
        // Type 1 reads the file-manager password file, and every other type reads the gallery one.
        String path = oldPwdVerifyType == 1 ? FileManagerPrefs.fileManagerPwdFilePath
                : FileManagerPrefs.galleryPwdFilePath;
        boolean matched = false;
        try {
            String stored = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            // The stored text is trimmed so surrounding whitespace such as a trailing newline does
            // not break the match; the digits are joined in order, so 1,2,3,4,5,6 becomes 123456.
            matched = String.join("", inputData.digits).equals(stored.trim());
        } catch (IOException e) {
            // A read failure leaves matched false, so it is handled exactly like a wrong password.
            EncryptionLog.error("PasswordUtils", "[verifyPassword] read old password fail");
        }
        Message.obtain(handler, 2, matched).sendToTarget();
    }

    /**
     * Removes the last digit only while the keyboard is enabled and at least one digit is entered;
     * with 0 digits it does nothing.
     */
    public final void deleteLastDigit() {
        InputPasswordDate inputPasswordDate = this.inputData;
        if (inputPasswordDate == null) {
            return;
        }
        if (this.numericKeyboard.isEnabled()) {
            int count = inputPasswordDate.digitCount;
            if (count <= 6 && count > 0) {
                this.passwordLock.setDeleteLast(true);
                inputPasswordDate.editDigit(null);
            }
        }
    }

    public final void inputDigit(int num) {
        InputPasswordDate inputPasswordDate = this.inputData;
        if (inputPasswordDate == null) {
            return;
        }
        // Input is ignored while the failure animation runs, while the keyboard is disabled, or
        // once six digits are in, so each entry sends one verify message.
        if (!this.failedAnimator.isRunning() && this.numericKeyboard.isEnabled()) {
            int count = inputPasswordDate.digitCount;
            if (count < 6 && count >= 0) {
                this.passwordLock.setOneCode(num);
                inputPasswordDate.editDigit(String.valueOf(num));
                // all six digits entered: verify on the handler
                if (inputPasswordDate.digitCount == 6) {
                    Message.obtain(this.handler, 1).sendToTarget();
                }
            }
        }
    }

    /**
     * InputPwd and InputPwdFail show the normal header; InputDisabled shows the wait tip and also
     * shows the forget link.
     */
    public final void refreshStage() {
        if (this.restoreType == -1) {
            // With restoreType -1 the forget link follows fingerprintFailed; other restore types
            // leave it as the layout set it.
            setViewVisible(this.forgetView, this.fingerprintFailed);
        }
        int stageValue = this.inputData.stage.ordinal();
        if (stageValue != InputPasswordDate.Stage.InputPwd.ordinal()) {
            if (stageValue != InputPasswordDate.Stage.InputPwdFail.ordinal()) {
                if (stageValue == InputPasswordDate.Stage.InputDisabled.ordinal()) {
                    showFailedView(true);
                    setViewVisible(this.forgetView, true);
                    return;
                }
                return;
            }
        }
        showFailedView(false);
    }

    /**
     * Swaps the title and summary for the lockout wait tip and back.
     */
    public final void showFailedView(boolean show) {
        if (show) {
            setViewVisible(this.header, false);
            setViewVisible(this.headerTip, false);
            setViewVisible(this.failedWaitTip, true);
        } else {
            setViewVisible(this.header, true);
            setViewVisible(this.headerTip, true);
            setViewVisible(this.failedWaitTip, false);
        }
    }

    /**
     * Listening starts only when fingerprint is enabled for this type, ready, the keyboard is
     * enabled, and no fingerprint timer still has time left.
     */
    public final void startFingerprint() {
        if (!this.fingerprintEnabled || !this.fingerprintReady || !this.numericKeyboard.isEnabled()) {
            return;
        }
        UnlockCountdownTimer fingerprintTimer1 = this.fingerprintTimer;
        if (fingerprintTimer1 != null && fingerprintTimer1.millisLeft > DEFAULT_VALUE) {
            return;
        }
        FingerprintHelper helper = this.fingerprintHelper;
        // A result other than 0, which is PERMISSION_GRANTED, skips listening, but the normal
        // header is still shown below.
        if (ContextCompat.checkSelfPermission(helper.context, "android.permission.USE_FINGERPRINT") != 0) {
            EncryptionLog.error("FingerprintHelper", "[startListening] do not have USE_FINGERPRINT permission");
        } else if (helper.supported && helper.ready) {
            // A new CancellationSignal is created for each attempt and kept on the helper.
            CancellationSignal signal = helper.cancellationSignal = new CancellationSignal();
            // The helper itself is passed as the authentication callback.
            helper.fingerprintManager.authenticate(null, signal, 0, helper, null);
        }
        showFailedView(false);
    }

    /**
     * Replaces any running lockout timer, forces InputDisabled, stops fingerprint listening and
     * disables the keyboard before starting a timer of timeoutMillis.
     */
    public final void startCountdown(long timeoutMillis) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        this.inputData.stage = InputPasswordDate.Stage.InputDisabled;
        refreshStage();
        fingerprintHelper.stopListening();
        if (fingerprintTimer != null) {
            showFailedView(false);
            fingerprintTimer.cancel();
            fingerprintTimer = null;
        }
        this.numericKeyboard.setEnabled(false);
        (countdownTimer = (UnlockCountdownTimer) new UnlockCountdownTimer(timeoutMillis).start())
                .listener = new CountdownListener() {

            @Override
            public final void onTimerTick(long remaining) {
                AppCompatActivity context = activity;
                // Rounds up, so 29400 ms left shows 30 seconds and 1 ms shows 1; 0 or less gives
                // an empty hint.
                long seconds = (long) Math.ceil(remaining / 1000.0F);
                String hintValue = seconds > 0L
                        ? context.getResources().getString(R.string.old_input_disable_hint,
                        Long.valueOf(seconds))
                        : "";
                failedWaitTip.setText(hintValue);
            }

            @Override
            public final void onTimerFinish() {
                // At the end input returns to InputPwd, and setInputEnabled with 0 also resets the
                // persisted fail count to 0.
                numericKeyboard.setEnabled(true);
                inputData.stage = InputPasswordDate.Stage.InputPwd;
                refreshStage();
                setInputEnabled(true, DEFAULT_VALUE);
                saveAndCancelCountdown();
                
                // Fingerprint listening was stopped when the lockout began, so it is restarted
                // here if allowed.
                if (!fingerprintHelper.isListening()) {
                    startFingerprint();
                }
            }
        };
    }

    /**
     * Persists the remaining lockout time and the current elapsedRealtime for this verify type,
     * then cancels the timer; with no running timer nothing is saved.
     */
    public final void saveAndCancelCountdown() {
        if (countdownTimer != null) {
            if (inputData != null) {
                UnlockRecordStore.saveWaitTime(activity, countdownTimer.millisLeft, oldPwdVerifyType);
                UnlockRecordStore.saveFailTime(activity, SystemClock.elapsedRealtime(), oldPwdVerifyType);
            }
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * A negative failCount only toggles the keyboard; a count of 0 or more is also persisted.
     */
    public final void setInputEnabled(boolean enabled, int failCount) {
        this.numericKeyboard.setEnabled(enabled);
        if (failCount < 0) {
            return;
        }
        this.inputData.saveFailCount(this.activity, failCount, this.oldPwdVerifyType);
    }

    public final void setResultOkAndFinish() {
        // -1 is RESULT_OK.
        setResult(-1);
        finish();
    }

    public final void setViewVisible(View target, boolean visible) {
        if (target == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps hidden views taking up their space, so the layout does
        // not shift between stages.
        target.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // key codes 7..16 are the digits 0..9, 28 clears all, 67 deletes the last digit
        if (event.getAction() == 0) {
            if (event.getKeyCode() >= 7 && event.getKeyCode() <= 16) {
                inputDigit(event.getKeyCode() - 7);
            } else if (event.getKeyCode() == 28) {
                InputPasswordDate inputPasswordDate = this.inputData;
                if (inputPasswordDate != null && this.numericKeyboard.isEnabled()) {
                    int count = inputPasswordDate.digitCount;
                    // Clear-all removes one digit per entered digit through editDigit, so the
                    // count and the array stay in step.
                    if (count <= 6 && count > 0) {
                        this.passwordLock.setClearAll(true);
                        for (int index = 0; index < count; index++) {
                            inputPasswordDate.editDigit(null);
                        }
                    }
                }
            } else if (event.getKeyCode() == 67) {
                deleteLastDigit();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void finish() {
        super.finish();
        // Drops the shared InputPasswordDate so the next screen builds a new one and reloads the
        // fail count from preferences.
        if (inputData != null && InputPasswordDate.instance != null) {
            InputPasswordDate.instance = null;
        }
        overridePendingTransition(R.anim.coui_zoom_fade_enter,
                R.anim.coui_push_down_exit);
    }

    @Override
    public final void onBackPressed() {
        int i = this.restoreType;
        // With the default restoreType -1, back sends the task to the background instead of
        // finishing.
        if (i == -1) {
            moveTaskToBack(true);
        } else {
            finish();
        }
    }

    public final FingerprintHelper.FingerprintCallback fingerprintCallback = new FingerprintHelper.FingerprintCallback() {
        @Override
        public void onSucceeded() {
            // a recognised finger is taken as the right password
            Message.obtain(handler, 2, Boolean.TRUE).sendToTarget();
        }
    };
    
    /**
     * Finishes the screen when a phone-state broadcast reports the idle state.
     */
    public final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction()) &&
                    TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(
                    TelephonyManager.EXTRA_STATE))) {
                finish();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Ids with no entry in actionMap are ignored.
        OnActionListener onActionListener = this.actionMap.get(Integer.valueOf(view.getId()));
        if (onActionListener != null) {
            onActionListener.perform();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the PIN screen out of screenshots and recent-apps previews.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        this.activity = this;
        this.oldPwdVerifyType = getIntent().getIntExtra("old_pwd_verify_type", DEFAULT_VALUE);
        // restoreType defaults to -1, which changes back handling and forget-link visibility.
        this.restoreType = getIntent().getIntExtra("restore_type", -1);
        // A stored check result of 1 for this type means the password was already verified.
        if (this.oldPwdVerifyType == 1 && ProgressStore.getInt(this.activity,
                "file_manager_old_pwd_check_result") == 1) {
            setResultOkAndFinish();
        }
        if (this.oldPwdVerifyType == 2 && ProgressStore.getInt(this.activity,
                "hidden_collection_old_pwd_check_result") == 1) {
            setResultOkAndFinish();
        }
        setContentView(R.layout.old_pwd_verification);
        AppUnlockPasswordActivity activity1 = this.activity;
        this.fingerprintHelper = new FingerprintHelper(activity1, this.fingerprintCallback);
        this.handler = new UnlockHandler(this);
        FingerprintHelper fingerprintHelper2 = this.fingerprintHelper;
        boolean enabled = false;
        // Fingerprint is offered only for type 1, and only if the file manager's preference XML
        // holds the exact show_hidden_finger true line.
        if (fingerprintHelper2 != null && fingerprintHelper2.supported && this.oldPwdVerifyType == 1) {
            File file = new File(FileManagerPrefs.prefsFilePath);
            if (file.exists()) {
                try (InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file),
                        StandardCharsets.UTF_8);
                     BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        if (line.trim().equals("<boolean name=\"show_hidden_finger\" value=\"true\" />")) {
                            enabled = true;
                            break;
                        }
                    }
                } catch (IOException e) {
                    // a failed read or close counts as disabled
                    enabled = false;
                    EncryptionLog.error("PasswordUtils", "[isFileManagerEnableFingerprint] load file manager shared_pref file fail");
                }
            }
        }
        this.fingerprintEnabled = enabled;
        this.actionMap.put(Integer.valueOf(R.id.forget_view), new ForgetOrHomeListener(this, 0));
        this.actionMap.put(Integer.valueOf(R.id.next), new NextClickListener(this));
        this.actionMap.put(Integer.valueOf(R.id.back), new BackClickListener(this));
        this.actionMap.put(Integer.valueOf(android.R.id.home), new ForgetOrHomeListener(this, 1));
        AppUnlockPasswordActivity context = this.activity;
        InputPasswordDate data;
        // Creates the shared instance lazily under the class lock; it stays null only when context
        // is null.
        synchronized (InputPasswordDate.class) {
            if (InputPasswordDate.instance == null && context != null) {
                InputPasswordDate.instance = new InputPasswordDate(context);
            }
            data = InputPasswordDate.instance;
        }
        this.inputData = data;
        if (data != null) {
            // Clears digits left over from an earlier screen but keeps failCount and stage.
            data.digitCount = 0;
            int length = data.digits.length;
            for (int index = 0; index < length; index++) {
                data.digits[index] = "";
            }
        }
        if (this.oldPwdVerifyType == 1) {
            this.titleText = getString(R.string.old_input_lockbox_pwd_title);
            this.summaryText = getString(R.string.old_input_lockbox_pwd_summary);
            this.forgetSummaryText = getString(R.string.old_forget_gallery_pwd_summary);
        } else {
            this.titleText = getString(R.string.old_input_gallery_pwd_title);
            this.summaryText = getString(R.string.old_input_gallery_pwd_summary);
            this.forgetSummaryText = getString(R.string.old_forget_gallery_pwd_summary);
        }
        this.header = (TextView) findViewById(R.id.header);
        this.headerTip = (TextView) findViewById(R.id.header_tip);
        this.wrongTip = (TextView) findViewById(R.id.wrong_tip);
        this.failedWaitTip = (TextView) findViewById(R.id.failed_wait_tip);
        COUISimpleLock cOUISimpleLock = (COUISimpleLock) findViewById(R.id.password_input);
        this.passwordLock = cOUISimpleLock;
        cOUISimpleLock.setSimpleLockType(1);
        COUINumericKeyboard cOUINumericKeyboard = (COUINumericKeyboard) findViewById(R.id.keyboard);
        this.numericKeyboard = cOUINumericKeyboard;
        // The keyboard's right key is a delete key, and its item clicks go to
        // KeyboardItemListener.
        cOUINumericKeyboard.setRightStyle(COUINumericKeyboard.STYLE_DELETE);
        this.numericKeyboard.setOnClickItemListener(new KeyboardItemListener(this));
        TextView textView = (TextView) findViewById(R.id.forget_view);
        this.forgetView = textView;
        textView.setOnClickListener(this);
        this.inputPwdContent = findViewById(R.id.input_pwd_content);
        this.wrongMainContent = findViewById(R.id.wrong_main_content);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        this.failedAnimator = this.passwordLock.getFailedAnimator();
        // The fail count is read before the lockout check, because startCountdown and
        // setInputEnabled can change state.
        final int i = this.inputData.failCount;
        // resume a lockout that was still running when the screen was left
        Context prefsContext = this.activity;
        int type = this.oldPwdVerifyType;
        long failTime = prefsContext.getSharedPreferences("old_pwd_shared_pref", 0)
                .getLong("five_fail_time_key" + type, 0L);
        long remaining = 0L;
        if (failTime >= 1L) {
            long waitTime = prefsContext.getSharedPreferences("old_pwd_shared_pref", 0)
                    .getLong("fail_wait_time_key" + type, 0L);
            if (waitTime >= 1L) {
                // For example, a 30000 ms wait saved at elapsed 100000 and read at 110000 leaves
                // 20000 ms.
                remaining = waitTime - (SystemClock.elapsedRealtime() - failTime);
                // A result at or above waitTime means the clock reads earlier than the saved fail
                // time, as after a reboot resets elapsedRealtime; that case and an expired wait
                // both count as no lockout.
                if (remaining >= waitTime || remaining <= 0L) {
                    remaining = 0L;
                }
            }
        }
        if (remaining > 0L) {
            this.inputData.stage = InputPasswordDate.Stage.InputDisabled;
            setInputEnabled(false, -1);
            startCountdown(remaining);
        } else {
            this.numericKeyboard.setEnabled(true);
            setInputEnabled(true, -1);
            // Five or more fails with no lockout left reset the stored count to 0, while 1 to 4
            // resume the fail stage.
            if (5 <= i) {
                this.inputData.saveFailCount(this.activity, DEFAULT_VALUE, this.oldPwdVerifyType);
            } else if (i > 0) {
                this.inputData.stage = InputPasswordDate.Stage.InputPwdFail;
            }
        }
        this.header.setText(this.titleText);
        this.headerTip.setText(this.summaryText);
        this.wrongTip.setText(this.forgetSummaryText);
        refreshStage();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        // Registered as exported so the system phone-state broadcast reaches it; it is
        // unregistered in onDestroy.
        registerReceiver(this.phoneStateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        int couiColorBackgroundWithCard = R.attr.couiColorBackgroundWithCard;
        // The status bar, navigation bar and toolbar all take the same card background colour from
        // the theme.
        setStatusBarColor(AttrColors.get(this, couiColorBackgroundWithCard, 0));
        setNaviBarColor(AttrColors.get(this, couiColorBackgroundWithCard, 0));
        COUIToolbar cOUIToolbar = (COUIToolbar) findViewById(IdRes.toolbar);
        this.toolbar = cOUIToolbar;
        cOUIToolbar.setBackgroundColor(AttrColors.get(this, couiColorBackgroundWithCard, 0));
        // The toolbar shows no title, subtitle or menu, only the up arrow, whose home id maps to
        // ForgetOrHomeListener.
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        this.toolbar.getMenu().clear();
        this.toolbar.setSubtitle("");
        this.toolbar.setIsTitleCenterStyle(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    /**
     * Saves the remaining lockout time before cancelling timers, then drops queued handler
     * messages so no verification runs after destroy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.phoneStateReceiver);
        saveAndCancelCountdown();
        CountDownTimer countDownTimer = this.fingerprintTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.fingerprintTimer = null;
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Menu items share actionMap with view clicks; an unmapped item falls through to the
        // default handling.
        OnActionListener onActionListener = this.actionMap.get(itemId);
        if (onActionListener != null) {
            onActionListener.perform();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Fingerprint listening is stopped while paused and restarted in onResume when allowed.
        if (this.fingerprintHelper.isListening()) {
            this.fingerprintHelper.stopListening();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (!this.fingerprintHelper.isListening()) {
            startFingerprint();
        }
        super.onResume();
    }

    @Override
    public final boolean onNavigateUp() {
        finish();
        return true;
    }
}
