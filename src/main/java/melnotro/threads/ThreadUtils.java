package melnotro.threads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThreadUtils {
    /**
     * z starts the thread and z2 makes it a daemon; a null name or class loader keeps the thread's
     * own.
     */
    public static final Thread createThread(boolean z, boolean z2, ClassLoader classLoader, String str, int i, Function0 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Thread object = new Thread() {
            @Override
            public void run() {
                block.invoke();
            }
        };
        if (z2) {
            object.setDaemon(true);
        }
        // Priority is set only when positive, so -1 keeps the inherited priority; setPriority
        // rejects values above MAX_PRIORITY.
        if (i > 0) {
            object.setPriority(i);
        }
        if (str != null) {
            object.setName(str);
        }
        if (classLoader != null) {
            object.setContextClassLoader(classLoader);
        }
        // Starting comes last because setDaemon throws once the thread is running.
        if (z) {
            object.start();
        }
        return object;
    }

    public static /* synthetic */ Thread createThread$default(boolean z, boolean z2, ClassLoader classLoader, String str, int i, Function0 block, int i2, Object obj) {
        // Each set bit of i2 replaces one argument with its default; i2 = 24 resets only the name
        // and priority.
        if ((i2 & 1) != 0) {
            z = true;
        }
        if ((i2 & 2) != 0) {
            z2 = false;
        }
        if ((i2 & 4) != 0) {
            classLoader = null;
        }
        if ((i2 & 8) != 0) {
            str = null;
        }
        if ((i2 & 16) != 0) {
            i = -1;
        }
        return createThread(z, z2, classLoader, str, i, block);
    }
}
