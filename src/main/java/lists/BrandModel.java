package lists;

/**
 * A TV brand name of the first screen's built-in list.
 */
public class BrandModel {
    private final String name;

    public BrandModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
