// Stands in for the player library's PositionInfo value.
package common;

public class PositionInfo {
}
