package model

/**
 * Whether a row of the contact-details number list is a phone number or an e-mail address.
 */
enum class ContactDetailKind {
    PHONE, EMAIL
}
