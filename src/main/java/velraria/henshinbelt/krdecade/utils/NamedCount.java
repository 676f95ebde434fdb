package velraria.henshinbelt.krdecade.utils;

/**
 * Name with a count, plus an optional label that neither constructor sets.
 */
public class NamedCount {
    public String name;
    public String label;
    public int count;

    public NamedCount() {

    }

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
