// Stands in for the HTTP library's Headers.Builder (kind 5).
package request;

import java.util.ArrayList;
import java.util.List;

public class HeaderBuilder {
    public final List<String> namesAndValues = new ArrayList<>(20);

    public HeaderBuilder(int kind) {
    }

    public HeaderBuilder removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.subList(i, i + 2).clear();
                i -= 2;
            }
        }
        return this;
    }
}
