/*
 * Probes at runtime whether Android classes exist, returning null or false instead of throwing
 * when they do not.
 */
package eventbus.android.support;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponents;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public class AndroidSupport {

    public static AndroidComponents createAndroidComponents() {
        try {
            // Touching a static field makes sure the class can be loaded
            int props = AndroidComponentsImpl.d;
            // Any Throwable, including a missing class or a failing constructor, turns into null,
            // so callers must handle a null result.
            return AndroidComponentsImpl.class.getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isMainLooperAvailable() {
        try {
            // Looper is looked up by name so this runs even without Android classes. getMainLooper
            // is static, hence the null receiver, and a null looper counts as unavailable.
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method looperClassGetMainLooper = looperClass.getDeclaredMethod("getMainLooper");
            Object mainLooper = looperClassGetMainLooper.invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            return false;
        }
    }

    public static boolean isAndroidComponentsPresent() {
        try {
            // Declares the checked exception handled below
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int props = AndroidComponentsImpl.d;
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return false;
        }
    }
}
