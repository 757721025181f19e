/*
 * Any call to hashCode on an instance throws NullPointerException, so hashed collections cannot
 * hold it.
 */
package app.stub

class HashStub {
    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
