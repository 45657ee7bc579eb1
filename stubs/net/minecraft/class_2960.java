// Stand-in for the game (Minecraft): an identifier, namespace:path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** Parses "ns:path"; the namespace is minecraft when none is given. Throws on an invalid id. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Invalid identifier: " + id);
        }
        return new class_2960(namespace, path);
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
