// Stands in for a string-builder helper.
package strings;

public class Builders {
    public static String appendAndBuild(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
