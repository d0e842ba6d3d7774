/*
 * A permission-result callback that accepts the requester and result map and does nothing.
 */
package permission

import app.permissions.MultiplePermissionsRequester

class IgnoreResultCallback : Function2<MultiplePermissionsRequester, Map<String, Boolean>, Unit> {
    override operator fun invoke(requester: MultiplePermissionsRequester, map: Map<String, Boolean>) {
    }
}
