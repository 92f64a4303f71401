/*
 * Defines one combination-factory recipe as a record decoded from JSON by a Mojang serialization
 * codec, with nested records for item, fluid and chemical amounts and an optional machine flow
 * graph of nodes and edges. Decoding turns absent optional outputs and flow into null fields,
 * while absent input lists become empty lists. At run time, runnableBy compares the recipe's
 * minimum tier with a factory tier, and machinesSatisfiedBy checks the factory's machine
 * components against required_machines by count.
 */
package com.solnovo.overmek.factory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * A data-driven combination-factory recipe: which machines and resources produce what. Loaded
 * from {@code data/<ns>/combination_recipe/*.json}.
 *
 * <p>{@link #requiredMachines} are the machine components the factory must hold;
 * {@link #itemInputs}/{@link #fluidInputs}/{@link #chemicalInputs} are the resource inputs.
 * The optional <b>flow</b> describes how the machine nodes are connected.
 */
public record CombinationRecipeDefinition(
        ResourceLocation id,
        List<ResourceLocation> requiredMachines,
        List<ItemAmount> itemInputs,
        List<FluidAmount> fluidInputs,
        List<ChemicalAmount> chemicalInputs,
        @Nullable ItemAmount itemOutput,
        @Nullable ChemicalAmount chemicalOutput,
        @Nullable Flow flow,
        int minTier,
        int ticks,
        long energyPerTick
) {
    /**
     * Only id, required_machines, min_tier, ticks and energy_per_tick must be present in the JSON.
     * The three input lists default to empty lists. The two outputs and flow decode as Optional
     * and the apply lambda unwraps them to null. On encoding, the getters wrap the nullable fields
     * back with Optional.ofNullable, so a null output is simply omitted.
     */
    public static final Codec<CombinationRecipeDefinition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("id").forGetter(CombinationRecipeDefinition::id),
            ResourceLocation.CODEC.listOf().fieldOf("required_machines").forGetter(CombinationRecipeDefinition::requiredMachines),
            ItemAmount.CODEC.listOf().optionalFieldOf("item_inputs", List.of()).forGetter(CombinationRecipeDefinition::itemInputs),
            FluidAmount.CODEC.listOf().optionalFieldOf("fluid_inputs", List.of()).forGetter(CombinationRecipeDefinition::fluidInputs),
            ChemicalAmount.CODEC.listOf().optionalFieldOf("chemical_inputs", List.of()).forGetter(CombinationRecipeDefinition::chemicalInputs),
            ItemAmount.CODEC.optionalFieldOf("item_output").forGetter(recipe -> Optional.ofNullable(recipe.itemOutput())),
            ChemicalAmount.CODEC.optionalFieldOf("chemical_output").forGetter(recipe -> Optional.ofNullable(recipe.chemicalOutput())),
            Flow.CODEC.optionalFieldOf("flow").forGetter(recipe -> Optional.ofNullable(recipe.flow())),
            Codec.INT.fieldOf("min_tier").forGetter(CombinationRecipeDefinition::minTier),
            Codec.INT.fieldOf("ticks").forGetter(CombinationRecipeDefinition::ticks),
            Codec.LONG.fieldOf("energy_per_tick").forGetter(CombinationRecipeDefinition::energyPerTick)
    ).apply(instance, (recipeId, requiredMachines, itemInputs, fluidInputs, chemicalInputs,
                       itemOutput, chemicalOutput, flow, minTier, ticks, energyPerTick) ->
            new CombinationRecipeDefinition(recipeId, requiredMachines, itemInputs, fluidInputs,
                    chemicalInputs, itemOutput.orElse(null), chemicalOutput.orElse(null),
                    flow.orElse(null), minTier, ticks, energyPerTick)));

    /** True if a factory of the given {@code tier} is allowed to run this recipe. */
    public boolean runnableBy(CombinationFactoryTier tier) {
        // Tier indexes are compared directly, so an ELITE factory (index 2) with min_tier 3 gives
        // false, while min_tier 2 or lower gives true.
        return tier.canRun(minTier);
    }

    /**
     * True if the factory holds (as a multiset) every required machine.
     *
     * @param present registry ids of the recipe machine components in the factory
     */
    public boolean machinesSatisfiedBy(List<ResourceLocation> present) {
        // Count each present machine id: for present [press, press, mixer] the pool is press=2,
        // mixer=1.
        Map<ResourceLocation, Integer> pool = new HashMap<>();
        for (ResourceLocation id : present) {
            pool.merge(id, 1, Integer::sum);
        }
        // Each required entry uses up one copy from the pool. With the pool above, [press, mixer]
        // passes, but [press, press, press] fails on the third press, because a duplicate
        // requirement needs its own copy.
        for (ResourceLocation needed : requiredMachines) {
            int remaining = pool.getOrDefault(needed, 0);
            if (remaining <= 0) return false;
            pool.put(needed, remaining - 1);
        }
        // An empty required_machines list reaches this line at once, so any factory, even one with
        // no machines, satisfies it.
        return true;
    }

    /** The item output, or {@code null} if this recipe does not produce an item. */
    public @Nullable ItemAmount itemOutput() {
        // Explicit accessor kept so the @Nullable annotation shows on the return type, since the
        // codec stores an absent output as null.
        return itemOutput;
    }

    /** The chemical output, or {@code null} if this recipe does not produce chemicals. */
    public @Nullable ChemicalAmount chemicalOutput() {
        return chemicalOutput;
    }

    /** The machine flow, or {@code null} if the recipe declares none. */
    public @Nullable Flow flow() {
        return flow;
    }

    /** An item input or output. */
    public record ItemAmount(ResourceLocation id, int count) {
        /**
         * Both id and count must be present; count is not range-checked here, so zero or negative
         * values decode unchanged.
         */
        public static final Codec<ItemAmount> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ResourceLocation.CODEC.fieldOf("id").forGetter(ItemAmount::id),
                Codec.INT.fieldOf("count").forGetter(ItemAmount::count)
        ).apply(instance, ItemAmount::new));

        /**
         * ResourceLocation.parse throws if the string is not a valid resource id, so this helper
         * fails fast on a malformed id.
         */
        public static ItemAmount of(String id, int count) {
            return new ItemAmount(ResourceLocation.parse(id), count);
        }
    }

    /** A fluid input or output; {@code id} is a fluid id. */
    public record FluidAmount(ResourceLocation id, int amount) {
        /**
         * Same shape as ItemAmount, but the quantity field is named amount in JSON.
         */
        public static final Codec<FluidAmount> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ResourceLocation.CODEC.fieldOf("id").forGetter(FluidAmount::id),
                Codec.INT.fieldOf("amount").forGetter(FluidAmount::amount)
        ).apply(instance, FluidAmount::new));

        public static FluidAmount of(String id, int amount) {
            return new FluidAmount(ResourceLocation.parse(id), amount);
        }
    }

    /** A chemical input or output; {@code id} is a chemical id. */
    public record ChemicalAmount(ResourceLocation id, int amount) {
        /**
         * Chemical amounts use the same id-plus-amount JSON shape as fluids.
         */
        public static final Codec<ChemicalAmount> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ResourceLocation.CODEC.fieldOf("id").forGetter(ChemicalAmount::id),
                Codec.INT.fieldOf("amount").forGetter(ChemicalAmount::amount)
        ).apply(instance, ChemicalAmount::new));

        public static ChemicalAmount of(String id, int amount) {
            return new ChemicalAmount(ResourceLocation.parse(id), amount);
        }
    }

    /**
     * When a flow object is present, both nodes and edges are required; an empty array decodes to
     * an empty list.
     */
    public record Flow(List<FlowNode> nodes, List<FlowEdge> edges) {
        public static final Codec<Flow> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                FlowNode.CODEC.listOf().fieldOf("nodes").forGetter(Flow::nodes),
                FlowEdge.CODEC.listOf().fieldOf("edges").forGetter(Flow::edges)
        ).apply(instance, Flow::new));
    }

    /**
     * Unlike the recipe-level outputs, the resource references here stay Optional rather than
     * being unwrapped to null, so callers test them with isPresent or map.
     */
    public record FlowNode(
            String id,
            String kind,
            String label,
            Optional<ResourceLocation> machine,
            Optional<ResourceLocation> item,
            Optional<ResourceLocation> fluid,
            Optional<ResourceLocation> chemical
    ) {
        /**
         * Only id and kind are required; label is optional and falls back to a blank label, and
         * each resource field is left empty when its key is absent.
         */
        public static final Codec<FlowNode> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("id").forGetter(FlowNode::id),
                Codec.STRING.fieldOf("kind").forGetter(FlowNode::kind),
                Codec.STRING.optionalFieldOf("label", "").forGetter(FlowNode::label),
                ResourceLocation.CODEC.optionalFieldOf("machine").forGetter(FlowNode::machine),
                ResourceLocation.CODEC.optionalFieldOf("item").forGetter(FlowNode::item),
                ResourceLocation.CODEC.optionalFieldOf("fluid").forGetter(FlowNode::fluid),
                ResourceLocation.CODEC.optionalFieldOf("chemical").forGetter(FlowNode::chemical)
        ).apply(instance, FlowNode::new));
    }

    /**
     * Edges link nodes by their string id. A missing from_side decodes as "right" and a missing
     * to_side as "left".
     */
    public record FlowEdge(String from, String to, String fromSide, String toSide) {
        public static final Codec<FlowEdge> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("from").forGetter(FlowEdge::from),
                Codec.STRING.fieldOf("to").forGetter(FlowEdge::to),
                Codec.STRING.optionalFieldOf("from_side", "right").forGetter(FlowEdge::fromSide),
                Codec.STRING.optionalFieldOf("to_side", "left").forGetter(FlowEdge::toSide)
        ).apply(instance, FlowEdge::new));
    }
}
