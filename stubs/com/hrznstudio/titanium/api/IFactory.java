// Stand-in for Titanium's IFactory.
package com.hrznstudio.titanium.api;

@FunctionalInterface
public interface IFactory<T> {
    T create();
}
