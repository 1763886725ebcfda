/*
 * Holds the mod's ARGB colours; ACCENT and BORDER share one value but are separate constants, so
 * either can change alone.
 */
package fr.evbetra.client.ui.theme;

/**
 * The mod's palette.
 */
public final class ThemeColors {
    /** Turquoise of hovered buttons and of the auth panels' borders. */
    public static final int ACCENT = 0xFF1ABC9C;
    /** Turquoise of the waypoint panels' borders and of the list's scrollbar thumb. */
    public static final int BORDER = 0xFF1ABC9C;

    private ThemeColors() {}
}
