// Stand-in for Insetter's sidesOf (LEFT 1, TOP 2, RIGHT 4, BOTTOM 8).
package support;

public final class Sides {
    public static int of(boolean horizontal, boolean vertical) {
        return (horizontal ? 5 : 0) | (vertical ? 10 : 0);
    }
}
