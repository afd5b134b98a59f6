// Stand-in for Titanium's IAssetProvider.
package com.hrznstudio.titanium.client.screen.asset;

public interface IAssetProvider {
}
