/*
 * Holds status and detail strings that callers assign directly; both stay null until they are set.
 */
package app.paycenter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class PayStatusViewModel extends AndroidViewModel {

    public String statusText;
    public String detailText;

    public PayStatusViewModel(Application application) {
        super(application);
    }
}
