// Stand-in for a media library's payload object.
package source;

public class Payload {
}
