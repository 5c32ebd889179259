// Stands in for androidx NavOptionsBuilder.
package navigation;

public class NavOptionsSpec {
    public final AnimationSpec options = new AnimationSpec();
    public int popUpToId = -1;
    public boolean popUpToInclusive;
}
