package activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class IntentResultContract<I, O> {
    /**
     * Builds the intent to launch for the given input.
     *
     * @param context the activity that launches the intent.
     * @param input data needed to build the intent.
     * @return the intent to launch.
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Converts a returned result code and data to [O].
     *
     * @param resultCode returned result code.
     * @param intent returned data.
     * @return the parsed value.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result that is known without launching anything, or null.
     *
     * The default implementation always returns `null`.
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? = null

    /**
     * Holds a result that is known up front.
     */
    class SynchronousResult<T>(val value: T)
}
