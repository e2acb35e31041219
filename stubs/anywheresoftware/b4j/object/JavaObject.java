// Replacement of the JavaObject library, written from main.java's calls: reaches classes, fields and methods by
// name; a nested class may be named with dots.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
    private boolean isStatic;

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(find(className));
        isStatic = true;
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
        Object[] args = params == null ? new Object[0] : params;
        // Takes the first public constructor with as many parameters as there are arguments and
        // ignores their types, where JavaObject matches the argument types.
        for (Constructor<?> c : find(className).getConstructors())
            if (c.getParameterCount() == args.length) {
                setObject(c.newInstance(args));
                return this;
            }
        throw new NoSuchMethodException(className);
    }

    public Object GetField(String field) throws Exception {
        return type().getField(field).get(isStatic ? null : getObject());
    }

    public Object RunMethod(String method, Object[] params) throws Exception {
        Object[] args = params == null ? new Object[0] : params;
        // Likewise matches only the name and the argument count, so overloads of the same length
        // are not told apart by type.
        for (Method m : type().getMethods())
            if (m.getName().equals(method) && m.getParameterCount() == args.length)
                return m.invoke(isStatic ? null : getObject(), args);
        throw new NoSuchMethodException(method);
    }

    public JavaObject RunMethodJO(String method, Object[] params) throws Exception {
        JavaObject result = new JavaObject();
        result.setObject(RunMethod(method, params));
        return result;
    }

    private Class<?> type() {
        return isStatic ? (Class<?>) getObject() : getObject().getClass();
    }

    private static Class<?> find(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            int dot = name.lastIndexOf('.');
            if (dot < 0)
                throw e;
            return find(name.substring(0, dot) + '$' + name.substring(dot + 1));
        }
    }
}
