// Stands in for Glide's Transition.
package transition;

public interface ResourceTransition {
}
