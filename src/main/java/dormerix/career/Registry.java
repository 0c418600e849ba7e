/*
 * Its static initializer builds and discards a Vector and two Strings; calling init only forces
 * that class initialization to run.
 */
package dormerix.career;

import java.util.Vector;

public final class Registry {
    static {
        new Vector();
        new String();
        new String();
    }

    public static void init() {
    }
}
