/*
 * Holds the string resource ids used by the about and account screens, as plain Int properties.
 */
package res

import com.pririlin.fields.R

/** String resources of the about screen. */
object Strings {
    val back = R.string.back
    val aboutTitle = R.string.about_title
    val aboutLineFirst = R.string.about_line_first
    val aboutLineSecond = R.string.about_line_second
    val accountTitle = R.string.account_title
    /**
     * devicesFormat points at the account_usage resource, so search by the resource name, not by
     * the property name.
     */
    val devicesFormat = R.string.account_usage
    val manageAccount = R.string.about_manage_account
    val privacyPolicy = R.string.about_privacy_policy
    val termsOfService = R.string.about_terms_of_service
    val contactSupport = R.string.about_contact_support
}
