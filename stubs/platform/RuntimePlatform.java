// Stands in for the HTTP library's Platform; current is null or an AndroidRuntime.
package platform;

public class RuntimePlatform {
    public static volatile RuntimePlatform current;
}
