// Stand-in for NeoForge's Transaction: changes made in it are kept on commit and rolled back on
// close without commit; a nested commit hands its snapshots to the parent.
package net.neoforged.neoforge.transfer.transaction;

import java.util.IdentityHashMap;
import java.util.Map;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final Transaction parent;
    final Map<SnapshotJournal<?>, Object> snapshots = new IdentityHashMap<>();
    private boolean done;

    private Transaction(Transaction parent) {
        this.parent = parent;
    }

    /** Opens a root transaction for a null parent, else one nested in it. */
    public static Transaction open(TransactionContext parent) {
        return new Transaction((Transaction) parent);
    }

    public void commit() {
        done = true;
        snapshots.forEach((journal, snapshot) -> {
            if (parent != null) parent.snapshots.putIfAbsent(journal, snapshot);
            else journal.rootCommitted(snapshot);
        });
    }

    @Override
    public void close() {
        if (!done) snapshots.forEach(SnapshotJournal::revert);
        done = true;
    }
}
