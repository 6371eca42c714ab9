package app.core.setup.init;

/**
 * Created once in PokeCraftAPP.onCreate, before any activity. It keeps the app's package name.
 */
public class AppInitializer {

    public String packageName;

    public void init(String packageName) {
        this.packageName = packageName;
    }
}
