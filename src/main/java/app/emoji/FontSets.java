package app.emoji;

import java.util.Set;

public abstract class FontSets {

    public static Set<int[]> getSets() {
        return nb.a_2.v();
    }
}
