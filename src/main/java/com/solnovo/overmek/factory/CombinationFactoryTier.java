package com.solnovo.overmek.factory;

/**
 * The four combination factory tiers. A higher tier is faster (speed multiplier), runs more
 * parallel passes, slots more components and may run recipes with a higher minimum tier.
 */
public enum CombinationFactoryTier {
    /**
     * Columns are registry name, index, speed multiplier, parallel passes and component slots.
     * Each step up doubles speed and passes.
     */
    BASE("combination_factory", 0, 1.0, 1, 2),
    BASIC("basic_combination_factory", 1, 2.0, 2, 3),
    ELITE("elite_combination_factory", 2, 4.0, 4, 4),
    ULTIMATE("ultimate_combination_factory", 3, 8.0, 8, 6);

    private final String registryName;
    private final int index;
    private final double speedMultiplier;
    /** Max parallel recipe passes. 1 = serial. */
    private final int parallelPasses;
    /** How many recipe machines this factory can slot. */
    private final int componentSlots;

    CombinationFactoryTier(String registryName, int index, double speedMultiplier,
                           int parallelPasses, int componentSlots) {
        this.registryName = registryName;
        this.index = index;
        this.speedMultiplier = speedMultiplier;
        this.parallelPasses = parallelPasses;
        this.componentSlots = componentSlots;
    }

    public String registryName() {
        return registryName;
    }

    public int index() {
        return index;
    }

    public double speedMultiplier() {
        return speedMultiplier;
    }

    public int parallelPasses() {
        return parallelPasses;
    }

    public int componentSlots() {
        return componentSlots;
    }

    /** True if this tier is allowed to run a recipe that declares {@code minTier}. */
    public boolean canRun(int minTier) {
        // A recipe with minTier 0 or below runs on every tier; one above 3 runs on none. For
        // example, ELITE (index 2) runs minTier 2 but not 3.
        return index >= minTier;
    }

    /** Resolve a tier by its index, falling back to {@link #BASE} for unknown values. */
    public static CombinationFactoryTier byIndex(int index) {
        // Matches on the index field, not the ordinal, so the constants can be reordered. An
        // unknown index such as 7 or -1 yields BASE and never null.
        for (CombinationFactoryTier tier : values()) {
            if (tier.index == index) return tier;
        }
        return BASE;
    }
}
