// Stand-in for android-all's javax.microedition.khronos.egl.EGLContext: getEGL() gives an EGL10 with no display and no configs
// instead of the native EGLImpl (whose _nativeClassInit cannot load on a JVM).
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					Class<?> type = method.getReturnType();
					// All boolean calls, such as eglInitialize, answer false here.
					if (type == boolean.class) return false;
					if (type == int.class) return EGL10.EGL_SUCCESS;
					if (type == EGLDisplay.class) return EGL10.EGL_NO_DISPLAY;
					if (type == EGLContext.class) return EGL10.EGL_NO_CONTEXT;
					if (type == EGLSurface.class) return EGL10.EGL_NO_SURFACE;
					return null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
