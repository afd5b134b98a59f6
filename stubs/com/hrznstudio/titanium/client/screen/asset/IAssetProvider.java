// Stand-in for Titanium's IAssetProvider.
package com.hrznstudio.titanium.client.screen.asset;

public interface IAssetProvider {
    IAssetProvider DEFAULT_PROVIDER = new IAssetProvider() {
    };
}
