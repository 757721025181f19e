/*
 * Builds view models by finding the Initializer whose class equals the requested one and running
 * its factory with the given extras as receiver.
 */
package app.viewmodel

import androidx.lifecycle.q0_2
import androidx.lifecycle.s0_2

class ViewModelFactory(
    vararg initializers: Initializer<*>
) : s0_2.b_2 {

    private val initializers = initializers

    @Suppress("UNCHECKED_CAST")
    override fun <T : q0_2> a(
        modelClass: Class<T>,
        extras: MutableCreationExtras
    ): T {
        var viewModel: q0_2? = null
        // There is no break, so every initializer is checked and with duplicates the last match
        // wins; no match throws IllegalArgumentException.
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.factory(extras) as? q0_2
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
        }
        return viewModel as T
    }
}
