// Stand-in for the B4A runtime's JavaObject: calls methods by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeContext(BA ba) {
		setObject(ba.context);
	}

	// A nested class may be named with dots only: android.provider.Settings.Global.
	public void InitializeStatic(String className) throws ClassNotFoundException {
		while (true) {
			try {
				setObject(Class.forName(className));
				return;
			} catch (ClassNotFoundException e) {
				int dot = className.lastIndexOf('.');
				if (dot < 0)
					throw e;
				className = className.substring(0, dot) + "$" + className.substring(dot + 1);
			}
		}
	}

	// Runs the public method of that name and number of parameters; static when initialized with a class.
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject() instanceof Class ? null : getObject();
		Class<?> cls = target == null ? (Class<?>) getObject() : target.getClass();
		args = args == null ? new Object[0] : args;
		for (Method m : cls.getMethods()) {
			// Only the name and the argument count pick the method, so the first overload found is
			// run whatever the arguments' types, while B4A's JavaObject also matches the types.
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}
}
