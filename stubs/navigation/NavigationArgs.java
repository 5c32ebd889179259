// Stands in for androidx.navigation.NavArgs.
package navigation;

public interface NavigationArgs {
}
