// Stands in for the player library's track-selection parameters.
package trackselection;

public class SelectionParameters {
}
