// Stand-in for Functional Storage's FramedBlock marker.
package com.buuz135.functionalstorage.block;

public interface FramedBlock {
}
