// Stand-in for Mekanism's IProgressInfoHandler: the share of the work done, 0 to 1.
package mekanism.client.gui.element.progress;

@FunctionalInterface
public interface IProgressInfoHandler {
    double getProgress();
}
