/*
 * Host stand-in for what a device's VM tells its libraries: Retrofit hands its callbacks to Android's main looper
 * only where the VM names itself "Dalvik" (retrofit2.Platform looks once, when it loads). Under Robolectric the VM
 * is the JDK's, so without this the callbacks of the app's Retrofit services run on OkHttp's threads.
 */
package standin;

public final class DeviceThreads {
    private DeviceThreads() {
    }

    /** Loads Retrofit's platform in this (Robolectric) class loader as a device's VM would have it. */
    public static void mainThreadCallbacks() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, DeviceThreads.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
