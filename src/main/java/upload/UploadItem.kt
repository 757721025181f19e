package upload

/** A row the balance upload sends; its toString() is its JSON text. */
interface UploadItem
