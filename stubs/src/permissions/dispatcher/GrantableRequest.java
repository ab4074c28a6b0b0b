// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher), which Maven Central
// does not serve. A pending request that also runs its action once the permission is granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
