/*
 * Shows the waypoints from WaypointManager.getWaypoints() as a scrolling list of eight rows, drawn
 * by drawWaypointRow and hit-tested with the same geometry in mouseClicked. A row's toggle flips
 * visibility and saves, its x removes the waypoint, and a click elsewhere on the row opens
 * EditWaypointScreen. The editor gets this screen as its parent, so it returns here. scrollOffset
 * is the list index of the first visible row; the mouse wheel changes it and a removal clamps it.
 * The footer button opens NewWaypointScreen.
 */
package fr.evbetra.client.gui.waypoint;

import fr.evbetra.client.gui.ScreenFrame;
import fr.evbetra.client.gui.widget.TextButton;
import fr.evbetra.client.ui.theme.ThemeColors;
import fr.evbetra.client.waypoints.Waypoint;
import fr.evbetra.client.waypoints.WaypointManager;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * Écran principal du gestionnaire de waypoints.
 * Affiche la liste des waypoints avec contrôles.
 */
public class WaypointListScreen extends GuiScreen {
    private static final int WIDTH  = 340;
    private static final int HEIGHT = 260;
    private int left, top;
    
    /**
     * The list starts 4px under the 28px header. Eight 22px rows take 176px and end at top+208,
     * above the footer line at top+224.
     */
    private static final int HEADER_HEIGHT = 28;
    private static final int FOOTER_HEIGHT = 36;
    private static final int ROW_HEIGHT = 22;

    // Scroll interne à la liste
    private int scrollOffset = 0;
    /**
     * Page size shared by drawing, hit-testing and the wheel limit.
     */
    private static final int ROWS_PER_PAGE = 8;
    
    @Override
    public void initGui() {
        left = (width - WIDTH) / 2;
        top  = (height - HEIGHT) / 2;
        
        // Bouton créer un waypoint
        buttonList.add(new TextButton(100, left + 16, top + HEIGHT - 30, WIDTH - 32, 20, "§b+ Créer un waypoint"));
    }
    
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Fond semi-transparent
        drawRect(0, 0, width, height, 0x88000000);
        
        // Panel
        drawRect(left, top, left + WIDTH, top + HEIGHT, 0xFF0A0A0F);
        drawRect(left, top, left + WIDTH, top + 1, ThemeColors.BORDER);
        drawRect(left, top + HEIGHT - 1, left + WIDTH, top + HEIGHT, ThemeColors.BORDER);
        drawRect(left, top, left + 1, top + HEIGHT, ThemeColors.BORDER);
        drawRect(left + WIDTH - 1, top, left + WIDTH, top + HEIGHT, ThemeColors.BORDER);
        
        // Header
        drawRect(left, top, left + WIDTH, top + HEADER_HEIGHT, 0xFF12151E);
        // Bottom border of the header.
        drawRect(left, top + HEADER_HEIGHT - 1, left + WIDTH, top + HEADER_HEIGHT, ThemeColors.BORDER);
        fontRendererObj.drawStringWithShadow("§bWaypoints", left + 10, top + 10, 0xFFFFFFFF);
        
        // Clé courante
        String key = WaypointManager.getCurrentKey();
        // The key label is drawn only when the manager reports one, right-aligned 12px from the
        // edge.
        if (key != null) {
            fontRendererObj.drawStringWithShadow("§7" + key, left + WIDTH - fontRendererObj.getStringWidth("§7" + key) - 12, top + 10, 0xFFFFFFFF);
        }
        ScreenFrame.drawCloseButton(left, top, WIDTH, mouseX, mouseY);
        // Séparateur footer
        drawRect(left, top + HEIGHT - FOOTER_HEIGHT, left + WIDTH, top + HEIGHT - FOOTER_HEIGHT + 1, ThemeColors.BORDER);
        
        // Liste des waypoints
        List<Waypoint> waypoints = WaypointManager.getWaypoints();
        // With no waypoints, only the hint is drawn: no rows and no scrollbar.
        if (waypoints.isEmpty()) {
            String msg = "§7Aucun waypoint. Appuie sur B pour en créer un !";
            fontRendererObj.drawStringWithShadow(msg, left + (WIDTH - fontRendererObj.getStringWidth(msg)) / 2, top + HEADER_HEIGHT + 60, 0xFFFFFFFF);
        } else {
            int listY = top + HEADER_HEIGHT + 4;
            
            // Draws rows from scrollOffset up to eight entries later, cut short at the end of the
            // list. Each row is placed by its position on the page, not by its list index.
            for (int i = scrollOffset; i < Math.min(scrollOffset + ROWS_PER_PAGE, waypoints.size()); i++) {
                int rowIdx = i - scrollOffset;
                Waypoint wp = waypoints.get(i);
                drawWaypointRow(wp, i, listY + rowIdx * ROW_HEIGHT, mouseX, mouseY);
            }
            
            // Indicateur de scroll si nécessaire
            if (waypoints.size() > ROWS_PER_PAGE) {
                // The scrollbar is drawn only when the list overflows one page.
                int scrollbarX = left + WIDTH - 6;
                int scrollbarTop = top + HEADER_HEIGHT + 4;
                int scrollbarHeight = ROWS_PER_PAGE * ROW_HEIGHT;
                drawRect(scrollbarX + 1, scrollbarTop, scrollbarX + 3, scrollbarTop + scrollbarHeight, 0xFF222222);
                // Thumb height is proportional to the visible share, with a 14px minimum; 16
                // waypoints give 176 * 8 / 16 = 88px.
                int thumbH = Math.max(14, scrollbarHeight * ROWS_PER_PAGE / waypoints.size());
                // Spreads the thumb over the rest of the track in proportion to scrollOffset over
                // the largest offset. With 16 waypoints, each step moves it (176 - 88) / 8 = 11px,
                // and offset 8 puts it at the bottom. Math.max(1, …) keeps the divisor non-zero.
                int thumbY = scrollbarTop + (scrollbarHeight - thumbH) * scrollOffset / Math.max(1, waypoints.size() - ROWS_PER_PAGE);
                drawRect(scrollbarX, thumbY, scrollbarX + 4, thumbY + thumbH, ThemeColors.BORDER);
            }
        }
        
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    /**
     * Dessine une ligne de waypoint.
     * Format : [●] Nom  X:  Y:  Z:  [Icône] [x]
     */
    private void drawWaypointRow(Waypoint wp, int index, int y, int mouseX, int mouseY) {
        int rowH = ROW_HEIGHT - 2;
        // A row spans the panel less 8px margins and is ROW_HEIGHT - 2 = 20px tall, leaving a 2px
        // gap between rows.
        boolean hovered = mouseX >= left + 8 && mouseX < left + WIDTH - 8
                       && mouseY >= y && mouseY < y + rowH;
        
        // Fond de ligne
        int rowBg = hovered ? 0xFF1A1F2E : 0xFF111116;
        drawRect(left + 8, y, left + WIDTH - 8, y + rowH, rowBg);
        
        // Indicateur de couleur à gauche
        int colorSwatch = wp.isVisible() ? wp.getColor() : 0xFF555555;
        // Hidden waypoints get a grey swatch and a grey name.
        drawRect(left + 12, y + 7, left + 20, y + 15, colorSwatch);
        
        // Nom du waypoint
        String name = wp.isVisible() ? "§f" + wp.getName() : "§7" + wp.getName();
        fontRendererObj.drawStringWithShadow(name, left + 24, y + 7, 0xFFFFFFFF);
        
        // Coordonnées
        String coords = String.format("§8X:%d Y:%d Z:%d [%s]",
                wp.getX(), wp.getY(), wp.getZ(), wp.getDimension().getDisplayName());
        // Coordinates are right-aligned to end 60px from the right edge, clear of the toggle at
        // WIDTH-54 and the remove button at WIDTH-30.
        int coordsX = left + WIDTH - fontRendererObj.getStringWidth(coords) - 60;
        fontRendererObj.drawStringWithShadow(coords, coordsX, y + 7, 0xFFFFFFFF);
        
        // Toggle visible  [●] / [○]
        int toggleX = left + WIDTH - 54;
        // Same rectangle, y+2 to y+18, as the toggle hit test in mouseClicked.
        boolean hovToggle = mouseX >= toggleX && mouseX < toggleX + 22
                         && mouseY >= y + 2 && mouseY < y + rowH - 2;
        drawRect(toggleX, y + 2, toggleX + 22, y + rowH - 2,
                hovToggle ? (wp.isVisible() ? ThemeColors.BORDER : 0xFF555555) : 0xFF1A1F2E);
        fontRendererObj.drawStringWithShadow(wp.isVisible() ? "§b●" : "§7○", toggleX + 7, y + 7, 0xFFFFFFFF);
        
        // Bouton supprimer [x]
        int removeX = left + WIDTH - 30;
        boolean hovRemove = mouseX >= removeX && mouseX < removeX + 22
                         && mouseY >= y + 2 && mouseY < y + rowH - 2;
        // The remove button turns red on hover.
        drawRect(removeX, y + 2, removeX + 22, y + rowH - 2, hovRemove ? 0xFFCC4444 : 0xFF1A1F2E);
        fontRendererObj.drawStringWithShadow("§cx", removeX + 8, y + 7, 0xFFFFFFFF);
    }
    
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (ScreenFrame.isOutsideClick(left, top, WIDTH, mouseX, mouseY)) {
            mc.displayGuiScreen(null);
            mc.setIngameFocus();
            return;
        }
        List<Waypoint> waypoints = WaypointManager.getWaypoints();
        int listY = top + HEADER_HEIGHT + 4;
        
        // Only rows on the current page can be hit. Each test returns, so one click triggers at
        // most one action.
        for (int i = scrollOffset; i < Math.min(scrollOffset + ROWS_PER_PAGE, waypoints.size()); i++) {
            Waypoint wp = waypoints.get(i);
            int y = listY + (i - scrollOffset) * ROW_HEIGHT;
            
            // Toggle visible
            int toggleX = left + WIDTH - 54;
            // Checked before the row body, and toggling saves at once.
            if (mouseX >= toggleX && mouseX < toggleX + 22 && mouseY >= y + 2 && mouseY < y + ROW_HEIGHT - 4) {
                wp.setVisible(!wp.isVisible());
                WaypointManager.save();
                return;
            }
            
            // Supprimer
            int removeX = left + WIDTH - 30;
            if (mouseX >= removeX && mouseX < removeX + 22 && mouseY >= y + 2 && mouseY < y + ROW_HEIGHT - 4) {
                WaypointManager.removeWaypoint(wp);
                // Ajuster le scroll si nécessaire
                if (scrollOffset > 0 && scrollOffset > waypoints.size() - ROWS_PER_PAGE) {
                    // Pulls scrollOffset back to at most size - 8, never below 0, so the page does
                    // not start past the last full page.
                    scrollOffset = Math.max(0, waypoints.size() - ROWS_PER_PAGE);
                }
                return;
            }
            
            // Clic sur la ligne → éditer
            if (mouseX >= left + 8 && mouseX < toggleX - 2 && mouseY >= y && mouseY < y + ROW_HEIGHT - 2) {
                // The body region stops 2px before the toggle, so the buttons never open the
                // editor. Passing this makes the editor return to the list.
                mc.displayGuiScreen(new EditWaypointScreen(wp, this));
                return;
            }
        }
        
        // Clicks that hit no row fall through to the footer button.
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }
    
    @Override
    public void handleMouseInput() throws IOException {
        super.handleMouseInput();
        // The wheel is read after the base handler runs; negative values scroll down.
        int scroll = Mouse.getEventDWheel();
        if (scroll != 0) {
            List<Waypoint> waypoints = WaypointManager.getWaypoints();
            // For example, 11 waypoints allow offsets 0 to 3, and 8 or fewer allow only 0.
            int maxScroll = Math.max(0, waypoints.size() - ROWS_PER_PAGE);
            if (scroll < 0) {
                // Moves one row per wheel event, whatever the delta.
                scrollOffset = Math.min(scrollOffset + 1, maxScroll);
            } else {
                scrollOffset = Math.max(scrollOffset - 1, 0);
            }
        }
    }
    
    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 100) {
            // The creation screen closes to the game, so this list is not reopened afterwards.
            mc.displayGuiScreen(new NewWaypointScreen());
        }
    }
    
    @Override
    public boolean doesGuiPauseGame() {
        // The game keeps running behind this screen.
        return false;
    }
}
