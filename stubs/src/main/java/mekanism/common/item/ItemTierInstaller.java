// Stand-in for Mekanism's ItemTierInstaller: upgrades a tiered machine to the next tier, with the loaded mixins woven around useOn.
package mekanism.common.item;

import host.MixinWeaver;

import java.util.List;

import mekanism.common.block.BlockBounding;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ItemTierInstaller extends Item {
    private static final List<String> TIERS = List.of("basic", "advanced", "elite", "ultimate");

    public ItemTierInstaller(Item.Properties properties) {
        super(properties);
    }

    public InteractionResult useOn(UseOnContext context) {
        MixinWeaver.inject(ItemTierInstaller.class, "useOn", "HEAD", context, new CallbackInfoReturnable<InteractionResult>("useOn", true));
        InteractionResult result = upgrade(context);
        MixinWeaver.inject(ItemTierInstaller.class, "useOn", "RETURN", context, new CallbackInfoReturnable<>("useOn", true, result));
        return result;
    }

    /** A click on a bounding block upgrades its main block; the new block entity starts fresh. */
    private static InteractionResult upgrade(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos main = BlockBounding.getMainBlockPos(level, context.getClickedPos());
        BlockPos pos = main == null ? context.getClickedPos() : main;
        BlockState state = level.getBlockState(pos);
        if (state == null) {
            return InteractionResult.PASS;
        }
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // Any block whose id path starts with a tier name moves up one tier, and the installer
        // item is kept. In Mekanism, each installer item upgrades only from its own tier and is
        // used up.
        int tier = TIERS.indexOf(id.getPath().split("_")[0]);
        if (tier < 0 || tier == TIERS.size() - 1) {
            return InteractionResult.PASS;
        }
        ResourceLocation next = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), TIERS.get(tier + 1) + id.getPath().substring(TIERS.get(tier).length()));
        if (!BuiltInRegistries.BLOCK.containsKey(next)) {
            return InteractionResult.PASS;
        }
        level.setBlockAndUpdate(pos, BuiltInRegistries.BLOCK.get(next).defaultBlockState());
        return InteractionResult.SUCCESS;
    }
}
