/*
 * Pairs a view model class with a factory that runs on creation extras.
 */
package app.viewmodel

import androidx.lifecycle.q0_2

class Initializer<T : q0_2>(
    val viewModelClass: Class<T>,
    val factory: CreationExtras.() -> T
)
