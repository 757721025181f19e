package ids

/** Id type bits callers pass: 8 asks for the OUID, 16 for the GUID. */
object IdTypes {

    const val OUID = 8

    const val GUID = 16

    const val maxType = OUID or GUID
}
