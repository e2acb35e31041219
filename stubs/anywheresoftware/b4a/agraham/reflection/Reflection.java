// Replacement of the Reflection library, written from main.java's calls.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    // Runs a public method of Target; a type is a class name, or "java.lang.int" for int.
    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            classes[i] = types[i].equals("java.lang.int") ? int.class : Class.forName(types[i]);
        return Target.getClass().getMethod(method, classes).invoke(Target, args);
    }
}
