// Stands in for a manifest addendum.
package addenda;

public class Addendum {
}
