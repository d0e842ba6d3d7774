package model

/**
 * One phone number or e-mail address of a contact, with its ContactsContract type code.
 */
data class ContactDetailNumber(val number: String?, val type: Int, val kind: ContactDetailKind)
