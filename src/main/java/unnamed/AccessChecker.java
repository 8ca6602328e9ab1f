/*
 * Chooses an access-check strategy once, at class load, as INSTANCE. On platform major version 9
 * or later it wraps the reflected AccessibleObject.canAccess(Object) in a MethodAccessChecker.
 * Otherwise, or when that lookup fails, it uses LegacyAccessChecker, so INSTANCE is never null.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public abstract class AccessChecker {
public static final AccessChecker INSTANCE;

public abstract boolean canAccess(Object object, AccessibleObject accessibleObject);

static{
        AccessChecker checker;
        if (Platform.majorVersion>=9){try{
            Method declaredMethod = AccessibleObject.class.getDeclaredMethod("canAccess",
            Object.class);
            checker = new MethodAccessChecker(declaredMethod);}catch(NoSuchMethodException noSuchMethod){checker = null;}
        }else{checker = null;}
    INSTANCE = checker == null ? new LegacyAccessChecker() : checker;
        }
        }
