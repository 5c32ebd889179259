package app.emoji;

public interface MetadataLoader {
    void load(a5.b_2 callback);
}
