// Stand-in for Titanium's IAssetProvider, written for this add-on's build.
package com.hrznstudio.titanium.client.screen.asset;

public interface IAssetProvider {
    IAssetProvider DEFAULT_PROVIDER = new IAssetProvider() {
    };
}
