// Stands in for androidx AnimBuilder (enter/exit/pop animation ids, -1 = none).
package navigation;

public class AnimationSpec {
    public int enter = -1, exit = -1, popEnter = -1, popExit = -1;
}
