// Stands in for androidx Navigator.Extras.
package navextras;

public interface Extras {
}
