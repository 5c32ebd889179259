// Stand-in for Glide's Options.
package options;

public class TranscodeOptions {
}
