// Stands in for the caption library's marker span for text to delete.
package captions;

public class DeletionSpan {
}
