// Stand-in for the Fabric loader: the main entrypoint type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
