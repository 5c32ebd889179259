// Stands in for androidx NavOptions.
package navigation;

public class NavigationOptions {
}
