// Stands in for the player library's group of subtitle cues.
package cues;

public class CueGroup {
}
