/*
 * Declares a class with no fields; neither constructor keeps anything it is given.
 */
package dormerix.career;

final class Blank {

    public Blank(String rowKey, String colKey) {
    }

    public Blank() {
        new String("");
        new String("");
    }
}
