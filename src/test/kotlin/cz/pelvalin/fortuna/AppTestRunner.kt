package cz.pelvalin.fortuna

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.os.Handler
import androidx.compose.runtime.Recomposer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.startup.AppInitializer
import com.google.firebase.FirebaseApp
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.TestLifecycle
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Starts the app's process as a device does: before the Application's onCreate, the content
 * providers that the merged manifest declares are created (Firebase's init provider, which starts
 * Firebase with the options of the app's resources, and androidx.startup's InitializationProvider,
 * which starts the process lifecycle). Robolectric leaves them out unless its environment is told.
 * Each test is a process of its own: what those providers started ends with the test.
 * Used by `./start.sh`'s tests and by every test that starts the app.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // a service the app binds runs in its process, as on a device (Firebase's sessions bind one)
        System.setProperty("robolectric.bindRealServices", "true")
        // a spinner tells its listener of a selection once it has laid out the selected row, with the row's view
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // the JVM's own answer to an uncaught exception (Crashlytics hands it on to the default handler)
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // On Android's VM Retrofit hands an enqueued call's answer to the main thread, as on a device; it looks once,
        // when it first runs in the process (here: now that the main looper stands, before the test reaches it)
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        val retrofit = try {
            Class.forName("retrofit2.Platform", true, sandbox.robolectricClassLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        checkNotNull(retrofit.getDeclaredField("callbackExecutor").apply { isAccessible = true }.get(null)) {
            "Retrofit ran before the test and answers off the main thread"
        }
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = ProcessEnd::class.java

    /**
     * The test's process and its end. On a device the process dies with everything it runs; here the screens the test
     * left open stop (their compositions' recomposers are cancelled and their view models cleared, which cancels their
     * work), what a dead process left behind is not counted against the next one, and the next test's providers start
     * Firebase and the process lifecycle anew.
     */
    class ProcessEnd : DefaultTestLifecycle() {
        private val screens = mutableListOf<Activity>()

        override fun beforeTest(method: Method) {
            super.beforeTest(method)
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, state: Bundle?) { screens += activity }
                override fun onActivityDestroyed(activity: Activity) { screens -= activity }
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            })
            // coroutine failures of the previous test's process, reported after its end
            (Class.forName("kotlinx.coroutines.test.internal.ExceptionCollector").getDeclaredField("unprocessedExceptions")
                .apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        }

        override fun afterTest(method: Method) {
            super.afterTest(method)
            // their compositions stop (a running animation of one would keep every later Compose test busy)
            for (recomposer in Recomposer.runningRecomposers.value) runCatching {
                (recomposer.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(recomposer) as Recomposer).cancel()
            }
            for (screen in screens.reversed()) {
                if (screen is FragmentActivity) runCatching { clear(screen.supportFragmentManager) }
                runCatching { (screen as? ViewModelStoreOwner)?.viewModelStore?.clear() }
            }
            screens.clear()
            FirebaseApp.clearInstancesForTest()
            // a new process holds no configuration, has emitted none and has no HTTP clients
            ConfigurationManager.setConfiguration(null)
            clearClientCache()
            (ConfigurationManager::class.java.getDeclaredField("_config").apply { isAccessible = true }
                .get(null) as MutableSharedFlow<*>).resetReplayCache()
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            val owner = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
            for (field in ProcessLifecycleOwner::class.java.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                when (field.type) {
                    Int::class.javaPrimitiveType -> field.setInt(owner, 0)
                    Boolean::class.javaPrimitiveType -> field.setBoolean(owner, true)
                    Handler::class.java -> field.set(owner, null)
                    LifecycleRegistry::class.java -> field.set(owner, LifecycleRegistry(owner))
                }
            }
        }

        private fun clear(fragments: FragmentManager) {
            for (fragment in fragments.fragments) {
                runCatching { clear(fragment.childFragmentManager) }
                runCatching { fragment.viewModelStore.clear() }
            }
        }
    }
}
