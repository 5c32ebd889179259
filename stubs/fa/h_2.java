// Stands in for a provider (supplier) contract.
package fa;

public interface h_2 {
    Object get();
}
