/*
 * Singleton that builds a new list holding a preload plugin, a save-data plugin and a card data
 * store, in that order, on each createPlugins call.
 */
package app.webview.plugins;

import com.dalrotia.mdp.webview.FunctionPlugin;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardDataStore;

import java.util.ArrayList;

public final class PluginFactory {

    public static final PluginFactory INSTANCE = new PluginFactory();

    private PluginFactory() {
    }

    public final ArrayList<FunctionPlugin> createPlugins() {
        ArrayList<FunctionPlugin> plugins = new ArrayList<>();
        plugins.add(new PreloadPlugin());
        plugins.add(new SaveDataPlugin());
        plugins.add(new CardDataStore());
        return plugins;
    }
}
