package model

/**
 * One call of a contact's recent history as shown text: date, call type and duration.
 */
data class ContactDetailCallLog(val date: String?, val type: String?, val duration: String?)
