package secureelement

import oplus.system.SecureElementService
import vendor.oplus.hardware.secure_element.ISecureElement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the connection to the secure-element HAL service for the SE key scheme. initialized is
 * set once the service is found, ready once initialize has run with it.
 */
class SeCryptoManager {
    val initialized = AtomicBoolean(false)
    val ready = AtomicBoolean(false)
    val serviceHolder = ServiceHolder()

    /** Read only after initialized is set. */
    val secureElement: ISecureElement
        get() = serviceHolder.getService() ?: throw IllegalStateException("no secure element service")

    fun init() {
        initialized.set(serviceHolder.getService() != null)
    }

    fun initialize() {
        init()
        ready.set(initialized.get())
    }

    class ServiceHolder {
        fun getService(): ISecureElement? =
            ISecureElement.Stub.asInterface(SecureElementService.getSecureElementService())
    }
}
