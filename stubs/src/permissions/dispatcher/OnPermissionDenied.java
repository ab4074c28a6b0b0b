// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher), which Maven Central
// does not serve. Marks the method to run when the given permissions are refused.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
