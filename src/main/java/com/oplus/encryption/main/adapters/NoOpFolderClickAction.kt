package com.oplus.encryption.main.adapters

import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

/**
 * Default click action of the folder adapter; does nothing.
 */
object NoOpFolderClickAction : Function2<Int, ICheckBindingData, Unit> {
    /**
     * A singleton object, so every adapter shares one no-op instance.
     */
    override fun invoke(p1: Int, p2: ICheckBindingData) {
    }
}
