package com.lorvobex.remote.app;

public class OrientationUtils {

    /**
     * Returns the android.hardware class of the given simple name, or null where this device's
     * platform lacks it.
     */
    public static Class<?> getClass(String name) {
        try {
            return Class.forName("android.hardware." + name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
