// Stand-in for the system Settings screen that sets the privacy password: stores a non-empty typed password and answers RESULT_OK.
package com.oplus.settings.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

public class ChooseGenericPrivacy extends Activity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input = PrivacyPassword.buildForm(this, this::choose);
    }

    private void choose() {
        String password = input.getText().toString();
        if (!password.isEmpty()) {
            Settings.Secure.putString(getContentResolver(), PrivacyPassword.KEY, password);
            setResult(RESULT_OK);
            finish();
        }
    }
}
