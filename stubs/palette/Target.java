// Stands in for the palette library's targets: lightness and saturation ranges (min, target, max).
package palette;

public final class Target {
    public static final Target LIGHT_VIBRANT = new Target(0.55f, 0.74f, 1f, 0.35f, 1f, 1f), VIBRANT = new Target(0.3f, 0.5f, 0.7f, 0.35f, 1f, 1f),
            DARK_VIBRANT = new Target(0f, 0.26f, 0.45f, 0.35f, 1f, 1f), LIGHT_MUTED = new Target(0.55f, 0.74f, 1f, 0f, 0.3f, 0.4f),
            MUTED = new Target(0.3f, 0.5f, 0.7f, 0f, 0.3f, 0.4f), DARK_MUTED = new Target(0f, 0.26f, 0.45f, 0f, 0.3f, 0.4f);
    static final Target[] ALL = {LIGHT_VIBRANT, VIBRANT, DARK_VIBRANT, LIGHT_MUTED, MUTED, DARK_MUTED};
    final float[] light, sat;

    Target(float l0, float l1, float l2, float s0, float s1, float s2) {
        light = new float[] {l0, l1, l2};
        sat = new float[] {s0, s1, s2};
    }

    boolean fits(float[] hsl) {
        return hsl[1] >= sat[0] && hsl[1] <= sat[2] && hsl[2] >= light[0] && hsl[2] <= light[2];
    }

    float score(float[] hsl, int population, int maxPopulation) {
        return 0.24f * (1 - Math.abs(hsl[1] - sat[1])) + 0.52f * (1 - Math.abs(hsl[2] - light[1]))
                + 0.24f * population / maxPopulation;
    }
}
