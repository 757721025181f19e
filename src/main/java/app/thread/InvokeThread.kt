/*
 * Thread that runs the given lambda once start() is called.
 */
package app.thread

class InvokeThread(private val action: () -> Unit) : Thread() {

    override fun run() {
        action.invoke()
    }

}
