/*
 * A yes-or-no test on a throwable and the thread it came from.
 */
package crash

interface ExceptionFilter {

    fun filter(thread: Thread, throwable: Throwable): Boolean
}
