// Stand-in for the system Settings privacy password store: the password lives in the secure setting oplus_privacy_password (unset means none).
package com.oplus.settings.privacy;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

final class PrivacyPassword {
    static final String KEY = "oplus_privacy_password";

    static String get(ContentResolver resolver) {
        return Settings.Secure.getString(resolver, KEY);
    }

    /**
     * A password field and an OK button; OK hands the typed text to onOk.
     */
    static EditText buildForm(Activity activity, Runnable onOk) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(activity);
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> onOk.run());
        layout.addView(input);
        layout.addView(ok);
        activity.setContentView(layout);
        return input;
    }

    private PrivacyPassword() {
    }
}
