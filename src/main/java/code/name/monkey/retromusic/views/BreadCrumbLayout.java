/*
 * Holds the nested Crumb type, an immutable holder for one File.
 */
package code.name.monkey.retromusic.views;

import java.io.File;

public class BreadCrumbLayout {
    public static class Crumb {
        public final File file;

        public Crumb(File file) {
            this.file = file;
        }
    }
}
