package app.webview.plugins;

import com.dalrotia.mdp.webview.FunctionPlugin;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <h3>Plugin Registry Object</h3>
 * <p>
 * Holds the list of plugins created by the PluginFactory.
 * </p>
 */
public final class PluginRegistry implements Serializable {

    /**
     * The single shared registry. Its private constructor prevents other instances.
     */
    public static final PluginRegistry INSTANCE = new PluginRegistry();

    /**
     * Built once when the class is initialised. getPlugins hands out this same mutable list to
     * every caller.
     */
    private static ArrayList<FunctionPlugin> plugins = PluginFactory.INSTANCE.createPlugins();

    public final ArrayList<FunctionPlugin> getPlugins() {
        return plugins;
    }

    private PluginRegistry() {
    }
}
