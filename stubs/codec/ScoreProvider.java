// Stands in for the player library's codec ScoreProvider.
package codec;

public interface ScoreProvider {
    int getScore(Object o);
}
