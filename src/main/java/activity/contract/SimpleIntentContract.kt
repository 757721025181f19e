/*
 * Passes a caller-built intent through unchanged for launch, and wraps whatever comes back, result
 * code and data, in an ActivityResult without interpreting it.
 */
package activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class SimpleIntentContract : IntentResultContract<Intent, ActivityResult>() {

    override fun createIntent(activity: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
