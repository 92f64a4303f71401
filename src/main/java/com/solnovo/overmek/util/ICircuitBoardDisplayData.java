package com.solnovo.overmek.util;

/**
 * Duck interface exposing the synced board warmup progress.
 */
public interface ICircuitBoardDisplayData {

    /**
     * The overmek$ prefix keeps these names from clashing with methods on implementing classes.
     */
    int overmek$getSyncedWarmupProgress();

    void overmek$setSyncedWarmupProgress(int warmupProgress);
}
