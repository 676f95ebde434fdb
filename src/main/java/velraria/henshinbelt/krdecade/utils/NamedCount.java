package velraria.henshinbelt.krdecade.utils;

/**
 * Name with the id of its image, plus an optional link that neither constructor sets.
 */
public class NamedCount {
    public String name;
    public String link;
    public int imageResId;

    public NamedCount() {

    }

    public NamedCount(String name, int imageResId) {
        this.name = name;
        this.imageResId = imageResId;
    }
}
