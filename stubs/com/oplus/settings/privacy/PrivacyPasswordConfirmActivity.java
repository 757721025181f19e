// Stand-in for the system Settings screen that confirms the privacy password: RESULT_OK only when the typed password matches.
package com.oplus.settings.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

public class PrivacyPasswordConfirmActivity extends Activity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input = PrivacyPassword.buildForm(this, this::confirm);
    }

    private void confirm() {
        String password = PrivacyPassword.get(getContentResolver());
        if (password != null && password.equals(input.getText().toString())) {
            setResult(RESULT_OK);
            finish();
        } else {
            input.setText("");
        }
    }
}
