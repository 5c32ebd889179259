// Stands in for androidx AccessibilityViewCommand.CommandArguments.
package accessibility;

public class CommandArguments {
}
