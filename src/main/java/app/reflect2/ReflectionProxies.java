/*
 * Builds dynamic proxies that forward interface calls to a target object. Each invoked Method is
 * looked up again on a class loaded by name through the target's own class loader, so an interface
 * seen through one loader can drive an implementation from another. Lookups go through an LRU
 * cache keyed by method and loader when one exists, and an optional listener hears of each hit or
 * miss.
 */
package app.reflect2;

import android.os.Build;
import android.util.LruCache;
import android.util.Pair;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.function.Consumer;

public abstract class ReflectionProxies {
    private static LruCache<Pair<Method, ClassLoader>, Method> cache;
    private static Consumer<Boolean> hitListener;

    /**
     * The proxy is defined in this class's loader, so cls must be visible from it; a null handler
     * gives null instead of a proxy.
     */
    public static Object newProxy(Class cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(ReflectionProxies.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    /**
     * On eng or userdebug builds a ":dev"-suffixed entry also counts, so "foo:dev" matches "foo";
     * on other builds only the exact string does.
     */
    public static boolean containsOrDev(Collection collection, String str) {
        return collection.contains(str) || isDebugBuild() && collection.contains(str + ":dev");
    }

    public static InvocationHandler wrapHandler(final Object obj) {
        if (obj == null) {
            return null;
        }
        return new DelegatingHandler(obj);
    }

    /**
     * Loads and initializes the declaring class by name through classLoader, then fetches the
     * method with the same name and the original parameter Class objects. The listener receives
     * true or false only while a cache exists, and a hit returns before any class loading.
     */
    public static Method resolveMethod(Method method, ClassLoader classLoader) throws ClassNotFoundException, NoSuchMethodException {
        LruCache<Pair<Method, ClassLoader>, Method> lruCache = cache;
        if (lruCache != null) {
            Method cachedMethod = lruCache.get(new Pair<>(method, classLoader));
            Consumer<Boolean> consumer = hitListener;
            if (consumer != null) {
                consumer.accept(Boolean.valueOf(cachedMethod != null));
            }
            if (cachedMethod != null) {
                return cachedMethod;
            }
        }
        Method declaredMethod = Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes());
        LruCache<Pair<Method, ClassLoader>, Method> lruCache2 = cache;
        if (lruCache2 != null) {
            lruCache2.put(new Pair<>(method, classLoader), declaredMethod);
        }
        return declaredMethod;
    }

    private static boolean isDebugBuild() {
        String str = Build.TYPE;
        return "eng".equals(str) || "userdebug".equals(str);
    }

    private static class DelegatingHandler implements InvocationHandler {
        private final Object target;

        /**
         * An equal target makes two handlers equal; any other object is compared with the target
         * directly, and hashCode follows the target to match.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof DelegatingHandler) {
                return this.target.equals(((DelegatingHandler) obj).target);
            }
            return this.target.equals(obj);
        }

        @Override
        public int hashCode() {
            return this.target.hashCode();
        }

        public DelegatingHandler(Object obj) {
            this.target = obj;
        }

        /**
         * Every proxied call, including Object methods, lands here. The proxy argument is ignored
         * and the call is made on the target.
         */
        @Override
        public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
            ClassLoader classLoader = this.target.getClass().getClassLoader();
            try {
                return ReflectionProxies.resolveMethod(method, classLoader).invoke(this.target, args);
            } catch (InvocationTargetException e) {
                // Unwrapped so callers see the exception the target threw rather than
                // InvocationTargetException.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Lookup failures such as a missing class or method become an unchecked exception
                // naming the method.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
