/*
 * Three-way int comparison; compare(3, 7) gives -1.
 */
package app.util;

public class IntCompare {

    public static int compare(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
