/*
 * Abstract contract that maps a config string and allowed values to a resolved list.
 */
package security.trust

abstract class ValueResolver {

    abstract fun resolve(resolverConfig: String, allowedValues: List<*>): List<*>

}
