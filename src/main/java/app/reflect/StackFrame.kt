/*
 * Describes a stack frame that links to its caller frame, with both values nullable.
 */
package app.reflect

interface StackFrame {

    val callerFrame: StackFrame?
    val stackTraceElement: StackTraceElement?

}
