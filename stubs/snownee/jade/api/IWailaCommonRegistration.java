// Stand-in for Jade's IWailaCommonRegistration, written for this add-on's build.
package snownee.jade.api;

public interface IWailaCommonRegistration {
    final class Recorder implements IWailaCommonRegistration {
    }
}
