// Stand-in for NeoForge's SnapshotJournal: state snapshotted once per transaction before changing.
package net.neoforged.neoforge.transfer.transaction;

public abstract class SnapshotJournal<T> {
    protected abstract T createSnapshot();

    protected abstract void revertToSnapshot(T snapshot);

    protected void onRootCommit(T originalState) {
    }

    public void updateSnapshots(TransactionContext transaction) {
        ((Transaction) transaction).snapshots.computeIfAbsent(this, journal -> createSnapshot());
    }

    @SuppressWarnings("unchecked")
    void revert(Object snapshot) {
        revertToSnapshot((T) snapshot);
    }

    @SuppressWarnings("unchecked")
    void rootCommitted(Object snapshot) {
        onRootCommit((T) snapshot);
    }
}
