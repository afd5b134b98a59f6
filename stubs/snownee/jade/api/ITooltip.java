// Stand-in for Jade's ITooltip: lines of elements.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;

import snownee.jade.api.ui.IElement;

public interface ITooltip {
    /** Starts a new line holding the element. */
    void add(IElement element);

    /** Adds the element to the last line (starting one if there is none). */
    void append(IElement element);

    List<List<IElement>> lines();

    final class Lines implements ITooltip {
        private final List<List<IElement>> lines = new ArrayList<>();

        @Override
        public void add(IElement element) {
            lines.add(new ArrayList<>(List.of(element)));
        }

        @Override
        public void append(IElement element) {
            if (lines.isEmpty()) add(element);
            else lines.get(lines.size() - 1).add(element);
        }

        @Override
        public List<List<IElement>> lines() {
            return lines;
        }
    }
}
