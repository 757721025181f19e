/*
 * Creation extras seeded with another instance's entries, or with CreationExtras.Empty when built
 * without arguments.
 */
package app.viewmodel

class MutableCreationExtras constructor(
    initialExtras: CreationExtras
) : CreationExtras() {

    constructor() : this(CreationExtras.Empty)

    init {
        extras.putAll(initialExtras.extras)
    }
}
