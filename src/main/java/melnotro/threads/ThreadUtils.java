package melnotro.threads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThreadUtils {
    /**
     * start starts the thread and isDaemon makes it a daemon; a null name or class loader keeps the thread's
     * own.
     */
    public static final Thread createThread(boolean start, boolean isDaemon, ClassLoader classLoader, String name, int priority, Function0 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Thread thread = new Thread() {
            @Override
            public void run() {
                block.invoke();
            }
        };
        if (isDaemon) {
            thread.setDaemon(true);
        }
        // Priority is set only when positive, so -1 keeps the inherited priority; setPriority
        // rejects values above MAX_PRIORITY.
        if (priority > 0) {
            thread.setPriority(priority);
        }
        if (name != null) {
            thread.setName(name);
        }
        if (classLoader != null) {
            thread.setContextClassLoader(classLoader);
        }
        // Starting comes last because setDaemon throws once the thread is running.
        if (start) {
            thread.start();
        }
        return thread;
    }

    public static /* synthetic */ Thread createThread$default(boolean start, boolean isDaemon, ClassLoader classLoader, String name, int priority, Function0 block, int mask, Object marker) {
        // Each set bit of mask replaces one argument with its default; mask = 24 resets only the name
        // and priority.
        if ((mask & 1) != 0) {
            start = true;
        }
        if ((mask & 2) != 0) {
            isDaemon = false;
        }
        if ((mask & 4) != 0) {
            classLoader = null;
        }
        if ((mask & 8) != 0) {
            name = null;
        }
        if ((mask & 16) != 0) {
            priority = -1;
        }
        return createThread(start, isDaemon, classLoader, name, priority, block);
    }
}
