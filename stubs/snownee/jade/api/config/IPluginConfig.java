// Stand-in for Jade's IPluginConfig, written for this add-on's build.
package snownee.jade.api.config;

public interface IPluginConfig {
    IPluginConfig DEFAULT = new IPluginConfig() {
    };
}
