/*
 * Sets up the stack-based caller lookup once, when the class loads. Any Throwable from the VMStack
 * probe is caught, so loading still succeeds on runtimes without that method.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class StackClassLookup extends CallerFinder {
	public static final StackGetter stackGetter;

	static {
		// probes VMStack and the build fingerprint; the results are not used
		try {
			Class.forName("dalvik.system.VMStack").getMethod("getStackClass2", null);
			String callerName = getCallerClassName();
			StackCallerMarker.class.getName().equals(callerName);
		} catch (Throwable th) {
		}
		String str = Build.FINGERPRINT;
		if (str != null) {
			"robolectric".equals(str);
		}
		stackGetter = new StackGetter(27);
	}

	public static String getCallerClassName() {
		try {
			// The name comes from VMStack.getStackClass2. If that call fails with any Throwable,
			// including a missing method, the result is null.
			return VMStack.getStackClass2().getName();
		} catch (Throwable th) {
			return null;
		}
	}
}
