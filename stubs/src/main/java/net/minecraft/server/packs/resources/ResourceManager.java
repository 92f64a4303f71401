// Stand-in for Minecraft's ResourceManager: the text of every data file under a folder, by id.
package net.minecraft.server.packs.resources;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** Files under data/<namespace>/<directory>/, keyed by namespace and path from data/<namespace>/ on. */
    Map<ResourceLocation, String> listResources(String directory, String extension);
}
