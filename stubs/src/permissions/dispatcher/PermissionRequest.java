// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher), which Maven Central
// does not serve. A pending permission request the user can go on with or drop.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
