// Stands in for a media manifest.
package manifests;

public class Manifest {
}
