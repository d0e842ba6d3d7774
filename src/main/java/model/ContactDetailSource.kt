package model

/**
 * One account (source app) row of a contact: its label and the data row (mime type, _ID) that
 * opens it.
 */
data class ContactDetailSource(val label: String?, val mimeType: String?, val dataId: Long)
