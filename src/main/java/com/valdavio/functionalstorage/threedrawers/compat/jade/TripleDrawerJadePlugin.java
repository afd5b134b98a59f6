/*
 * Hooks the triple drawer blocks into Jade's tooltips: Jade finds this class through its
 * annotation, and client registration attaches one shared component provider to both the plain and
 * framed triple drawer block classes.
 */
package com.valdavio.functionalstorage.threedrawers.compat.jade;

import com.valdavio.functionalstorage.threedrawers.block.FramedTripleDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.block.TripleDrawerBlock;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class TripleDrawerJadePlugin implements IWailaPlugin {
    /**
     * Nothing is registered on the common side; all tooltip work is set up in the client
     * registration below.
     */
    @Override
    public void register(IWailaCommonRegistration registration) {
    }
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // The same singleton provider serves both block classes, so any state it keeps is shared
        // between them.
        registration.registerBlockComponent(TripleDrawerComponentProvider.INSTANCE, TripleDrawerBlock.class);
        registration.registerBlockComponent(TripleDrawerComponentProvider.INSTANCE, FramedTripleDrawerBlock.class);
    }
}
