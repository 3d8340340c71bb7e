/*
 * Walks the current thread's stack to find the frame just below Thread.getStackTrace, which is the
 * method that asked for the trace. That method's name is prefixed with this class's fully
 * qualified name, and null is returned when no such frame is found.
 */
package ob.appsee;

public class ObTester {

    // Returns this class's name joined with the name of the method found right after getStackTrace on the stack.
    public static String test() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String methodName = null;

        if (stackTraceElements != null) {
            for (int i = 0; i < stackTraceElements.length; i++) {
                StackTraceElement element = stackTraceElements[i];

                String className = element.getClassName();
                // Class and method names are compared ignoring case. The loop stops at the first
                // getStackTrace frame that has a following frame.
                if (className.equalsIgnoreCase(Thread.class.getName())) {
                    String methodNameTemp = element.getMethodName();
                    if (methodNameTemp.equalsIgnoreCase("getStackTrace")) {
                        int methodIndex = i + 1;
                        if (methodIndex < stackTraceElements.length) {
                            StackTraceElement methodStackTrace = stackTraceElements[methodIndex];
                            if (methodStackTrace != null) {
                                // Since test itself calls getStackTrace, the frame found is
                                // normally test, giving ob.appsee.ObTester.test.
                                methodName = methodStackTrace.getMethodName();
                            }
                            break;
                        }
                    }
                }
            }
        }

        // If getStackTrace is the last frame or its next frame is null, methodName stays null and
        // null is returned.
        if(methodName != null) {
            methodName = ObTester.class.getName() + "." + methodName;
            return methodName;
        }

        return null;
    }
}
