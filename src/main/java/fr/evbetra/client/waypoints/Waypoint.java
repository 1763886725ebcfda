/*
 * Plain mutable data, kept per server by the manager and saved by Gson field by field; the nested
 * enum names a point's dimension and gives its label.
 */
package fr.evbetra.client.waypoints;

/**
 * A named, coloured position in one dimension, visible when new.
 */
public class Waypoint {
    private String name;
    private int x, y, z;
    /**
     * ARGB, with alpha in the top byte, e.g. 0xFFE74C3C.
     */
    private int color;
    private Dimension dimension;
    /**
     * Not a constructor argument: every new waypoint starts shown, and only setVisible hides it.
     */
    private boolean visible = true;

    public Waypoint(String name, int x, int y, int z, int color, Dimension dimension) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.color = color;
        this.dimension = dimension;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getZ() { return z; }
    public void setZ(int z) { this.z = z; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public Dimension getDimension() { return dimension; }
    public void setDimension(Dimension dimension) { this.dimension = dimension; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    /**
     * Gson saves these by constant name, so after a constant is renamed, old files load that
     * dimension back as null.
     */
    public enum Dimension {
        OVERWORLD("Overworld"), NETHER("Nether"), END("End");

        private final String displayName;

        Dimension(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * values() hands out a fresh array on each call, so callers may change it freely.
         */
        public static Dimension[] getAll() {
            return values();
        }
    }
}
