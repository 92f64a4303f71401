// Stand-in for Mekanism's TileComponentUpgrade: the installed upgrades, up to 8 of each supported kind.
package mekanism.common.tile.component;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import mekanism.api.Upgrade;

public class TileComponentUpgrade implements ITileComponent {
    private final Set<Upgrade> supported;
    private final Map<Upgrade, Integer> upgrades = new EnumMap<>(Upgrade.class);

    public TileComponentUpgrade(Set<Upgrade> supported) {
        this.supported = supported;
    }

    public int getUpgrades(Upgrade upgrade) {
        return upgrades.getOrDefault(upgrade, 0);
    }

    /** Installs as many as fit, as a player does through the upgrade tab; returns how many went in. */
    public int addUpgrades(Upgrade upgrade, int count) {
        int added = supported.contains(upgrade) ? Math.max(0, Math.min(count, 8 - getUpgrades(upgrade))) : 0;
        upgrades.merge(upgrade, added, Integer::sum);
        return added;
    }
}
