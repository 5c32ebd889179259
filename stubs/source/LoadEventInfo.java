// Stands in for the player library's LoadEventInfo value.
package source;

public class LoadEventInfo {
}
