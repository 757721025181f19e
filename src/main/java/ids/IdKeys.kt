/*
 * Turns id type bits into key names: 8 adds "OUID" and 16 adds "GUID", so 24 gives both, in that
 * order.
 */
package ids

object IdKeys {

    @JvmStatic
    fun getKeys(type: Int): ArrayList<String> {
        val keys = ArrayList<String>()
        if (type and IdTypes.OUID != 0) {
            keys.add("OUID")
        }
        if (type and IdTypes.GUID != 0) {
            keys.add("GUID")
        }
        return keys
    }
}
