// Stand-in for Functional Storage's IWoodType.
package com.buuz135.functionalstorage.util;

public interface IWoodType {
    String getName();
}
