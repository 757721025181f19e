package keys

/** One trusted public key: its algorithm type and the key text. */
class PublicKeyInfo(var type: String, var key: String)
