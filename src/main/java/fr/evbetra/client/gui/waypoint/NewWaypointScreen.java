/*
 * Creates a waypoint at the player's block position. initGui snaps the player's coordinates and
 * reads the current dimension once; the name field, color arrows and dimension button then adjust
 * the pending values. createWaypoint builds a Waypoint from those values and hands it to
 * WaypointManager.addWaypoint. Create, Enter, Cancel, Escape and a click outside the panel all
 * close to the game rather than to a previous screen.
 */
package fr.evbetra.client.gui.waypoint;

import fr.evbetra.client.gui.ScreenFrame;
import fr.evbetra.client.gui.widget.TextButton;
import fr.evbetra.client.ui.theme.ThemeColors;
import fr.evbetra.client.waypoints.Waypoint;
import fr.evbetra.client.waypoints.WaypointManager;

import java.awt.Color;
import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

/**
 * Écran de création rapide d'un waypoint.
 * Ouvert avec B — crée le waypoint aux coordonnées actuelles du joueur.
 */
public class NewWaypointScreen extends GuiScreen {
    private static final int WIDTH  = 280;
    private static final int HEIGHT = 200;
    private int left, top;
    
    // Presets de couleurs
    private static final int[] PRESET_COLORS = {
        0xFF1ABC9C, // turquoise
        0xFFE74C3C, // rouge
        0xFFE67E22, // orange
        0xFFF1C40F, // jaune
        0xFF2ECC71, // vert
        0xFF3498DB, // bleu
        0xFF9B59B6, // violet
        0xFFFFFFFF, // blanc
        0xFFFEFEFE, // rainbow
        0xFFFDFDFD  // chroma
    };
    /**
     * Same order as PRESET_COLORS, and colorIndex indexes both arrays.
     */
    private static final String[] COLOR_NAMES = {
        "Turquoise", "Rouge", "Orange", "Jaune", "Vert", "Bleu", "Violet", "Blanc", "Rainbow", "Chroma"
    };
    
    private GuiTextField nameField;
    private int colorIndex = 0;
    private Waypoint.Dimension dimension;
    
    // Coordonnées snapées au bloc
    private int blockX, blockY, blockZ;
    
    /**
     * Button ids dispatched in actionPerformed.
     */
    private static final int BUTTON_CREATE    = 1;
    private static final int BUTTON_CANCEL    = 2;
    private static final int BUTTON_DIMENSION = 3;
    private static final int BUTTON_PREV      = 4;
    private static final int BUTTON_NEXT      = 5;
    
    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        left = (width - WIDTH) / 2;
        top  = (height - HEIGHT) / 2;
        
        // Snapper aux coordonnées entières du bloc
        blockX = (int) Math.floor(mc.thePlayer.posX);
        // Math.floor before the cast keeps negative positions in the containing block: posX -3.4
        // becomes -4, whereas a plain cast would give -3. The values are captured here and do not
        // follow the player afterwards, even though the game keeps running.
        blockY = (int) Math.floor(mc.thePlayer.posY);
        blockZ = (int) Math.floor(mc.thePlayer.posZ);
        
        // Default dimension. Unlike colorIndex, it is reset to the current dimension whenever
        // initGui runs.
        dimension = WaypointManager.getCurrentDimension();
        
        // Champ nom
        nameField = new GuiTextField(0, fontRendererObj, left + 20, top + 50, WIDTH - 40, 20);
        nameField.setMaxStringLength(32);
        nameField.setEnableBackgroundDrawing(true);
        // Focused at once so typing goes straight into the name.
        nameField.setFocused(true);
        
        // Boutons
        int btnY = top + HEIGHT - 34;
        // btnW is (280 - 32 - 16) / 2 = 116, which places Create at left+16 and Cancel at
        // left+148.
        int btnW = (WIDTH - 32 - 16) / 2;
        buttonList.add(new TextButton(BUTTON_CREATE, left + 16, btnY, btnW, 20, "Créer"));
        buttonList.add(new TextButton(BUTTON_CANCEL, left + 16 + btnW + 16, btnY, btnW, 20, "Annuler"));
        
        // Dimension
        buttonList.add(new TextButton(BUTTON_DIMENSION, left + 20, top + 110, WIDTH - 40, 18,
                "Dimension : " + dimension.getDisplayName()));
        
        // Preset color prev/next
        buttonList.add(new TextButton(BUTTON_PREV, left + 20, top + 140, 20, 18, "<"));
        buttonList.add(new TextButton(BUTTON_NEXT, left + WIDTH - 40, top + 140, 20, 18, ">"));
    }
    
    @Override
    public void updateScreen() {
        // Keeps the caret blinking.
        nameField.updateCursorCounter();
    }
    
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawRect(0, 0, width, height, 0x88000000);
        
        // Fond
        drawRect(left, top, left + WIDTH, top + HEIGHT, 0xFF0A0A0F);
        drawRect(left, top, left + WIDTH, top + 1, ThemeColors.BORDER);
        drawRect(left, top + HEIGHT - 1, left + WIDTH, top + HEIGHT, ThemeColors.BORDER);
        drawRect(left, top, left + 1, top + HEIGHT, ThemeColors.BORDER);
        drawRect(left + WIDTH - 1, top, left + WIDTH, top + HEIGHT, ThemeColors.BORDER);
        
        // Header
        drawRect(left, top, left + WIDTH, top + 30, 0xFF12151E);
        drawRect(left, top + 29, left + WIDTH, top + 30, ThemeColors.BORDER);
        fontRendererObj.drawStringWithShadow("§bNouveau Waypoint", left + 10, top + 11, 0xFFFFFFFF);
        ScreenFrame.drawCloseButton(left, top, WIDTH, mouseX, mouseY);
        
        // Coordonnées
        String coords = String.format("§7X:§f%d  §7Y:§f%d  §7Z:§f%d", blockX, blockY, blockZ);
        // Read-only display of the snapped position, which is exactly what the new waypoint
        // receives.
        fontRendererObj.drawStringWithShadow(coords, left + 20, top + 36, 0xFFFFFFFF);
        
        // Nom
        fontRendererObj.drawStringWithShadow("§7Nom :", left + 20, top + 76, 0xFFFFFFFF);
        nameField.drawTextBox();
        
        // Couleur
        int previewColor = PRESET_COLORS[colorIndex];
        if (previewColor == 0xFFFEFEFE || previewColor == 0xFFFDFDFD) {
            // The rainbow and chroma presets preview as a hue cycling every 3000 ms; the stored
            // color remains the preset value.
            previewColor = (0xFF << 24) | Color.HSBtoRGB((System.currentTimeMillis() % 3000) / 3000.0f, 1.0f, 1.0f);
        }
        int colorRowY = top + 140;
        int colorBoxLeft  = left + 20 + 24;
        // The box spans WIDTH - 88 = 192px, from left+44 to left+236. That fits between the <
        // button ending at left+40 and the > button starting at left+240.
        int colorBoxRight = colorBoxLeft + WIDTH - 88;
        drawRect(colorBoxLeft, colorRowY, colorBoxRight, colorRowY + 18, previewColor);
        String colorName = COLOR_NAMES[colorIndex];
        int tw = fontRendererObj.getStringWidth(colorName);
        // Label centered in the box, drawn black on the white preset (index 7) for contrast.
        fontRendererObj.drawStringWithShadow(colorName, colorBoxLeft + (colorBoxRight - colorBoxLeft - tw) / 2, colorRowY + 5,
                colorIndex == 7 ? 0xFF000000 : 0xFFFFFFFF);
        fontRendererObj.drawStringWithShadow("§7Couleur :", left + 20, top + 130, 0xFFFFFFFF);
        
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        switch (button.id) {
            case BUTTON_CREATE:
                createWaypoint();
                break;
            case BUTTON_CANCEL:
                // Closes to the game rather than to any previous screen.
                mc.displayGuiScreen(null);
                mc.setIngameFocus();
                break;
            case BUTTON_DIMENSION:
                Waypoint.Dimension[] dims = Waypoint.Dimension.getAll();
                // Cycles by ordinal through Dimension.getAll(), wraps to the first, and refreshes
                // the label.
                dimension = dims[(dimension.ordinal() + 1) % dims.length];
                button.displayString = "Dimension : " + dimension.getDisplayName();
                break;
            case BUTTON_PREV:
                // Adding the length keeps the index non-negative, so stepping back from 0 wraps to
                // 9.
                colorIndex = (colorIndex - 1 + PRESET_COLORS.length) % PRESET_COLORS.length;
                break;
            case BUTTON_NEXT:
                colorIndex = (colorIndex + 1) % PRESET_COLORS.length;
                break;
        }
    }
    
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (ScreenFrame.isOutsideClick(left, top, WIDTH, mouseX, mouseY)) {
            mc.displayGuiScreen(null);
            mc.setIngameFocus();
            return;
        }
        // Only a hit on the field gives it focus; clicking elsewhere in the panel unfocuses it.
        nameField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }
    
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        // Enter creates the waypoint immediately, even with an empty name.
        if (keyCode == Keyboard.KEY_RETURN) {
            createWaypoint();
            return;
        }
        if (keyCode == Keyboard.KEY_ESCAPE) {
            mc.displayGuiScreen(null);
            mc.setIngameFocus();
            return;
        }
        // Every other key edits the name field.
        nameField.textboxKeyTyped(typedChar, keyCode);
    }
    
    private void createWaypoint() {
        String name = nameField.getText().trim();
        if (name.isEmpty()) {
            // An empty name becomes "Waypoint N" based on the current count; for example, 3
            // existing waypoints give "Waypoint 4".
            name = "Waypoint " + (WaypointManager.getWaypoints().size() + 1);
        }
        // Built from the snapped coordinates, the chosen preset value and the pending dimension.
        Waypoint wp = new Waypoint(name, blockX, blockY, blockZ, PRESET_COLORS[colorIndex], dimension);
        // Hands the new waypoint to the manager; this screen calls no save itself.
        WaypointManager.addWaypoint(wp);
        mc.displayGuiScreen(null);
        mc.setIngameFocus();
    }
    
    @Override
    public boolean doesGuiPauseGame() {
        // The game keeps running behind this screen.
        return false;
    }
    
    @Override
    public void onGuiClosed() {
        // Undoes the key repeat enabled in initGui.
        Keyboard.enableRepeatEvents(false);
    }
}
