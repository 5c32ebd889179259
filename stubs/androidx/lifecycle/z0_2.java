// Stands in for the lifecycle library's ViewModel base class.
package androidx.lifecycle;

public abstract class z0_2 {
}
