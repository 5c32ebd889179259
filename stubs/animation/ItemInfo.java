// Stands in for an item animator's pending change/move record.
package animation;

public class ItemInfo {
}
