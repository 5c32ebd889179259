package app.util;

// Window-inset type masks per side, as Insetter's SideApply keeps them.
public class ValueSlots {
    public int left, top, right, bottom;

    /**
     * sides is a bit set: 1 left, 2 top, 4 right, 8 bottom; masks are OR-ed in and never cleared.
     */
    public void add(int typeMask, int sides) {
        if ((sides & 1) != 0) left |= typeMask;
        if ((sides & 2) != 0) top |= typeMask;
        if ((sides & 4) != 0) right |= typeMask;
        if ((sides & 8) != 0) bottom |= typeMask;
    }
}
