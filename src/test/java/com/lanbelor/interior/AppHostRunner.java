package com.lanbelor.interior;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric as the app's host, starting each test's process the way Android starts the app: the
 * manifest's content providers (androidx.startup's InitializationProvider with the app's analytics
 * step and WorkManager) are created before the Application's onCreate. The instances those steps
 * make for the whole process are cleared first, as a new process has none.
 */
public class AppHostRunner extends RobolectricTestRunner {

    public AppHostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        String[][] processStatics = {{"androidx.startup.AppInitializer", "sInstance"},
                {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance"},
                {"unnamed.AnalyticsTracker", "instance"}};
        for (String[] statics : processStatics) {
            Class<?> type = sandbox.getRobolectricClassLoader().loadClass(statics[0]);
            for (int i = 1; i < statics.length; i++) {
                Field field = type.getDeclaredField(statics[i]);
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
