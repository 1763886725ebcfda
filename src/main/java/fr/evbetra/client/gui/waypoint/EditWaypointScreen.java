/*
 * Edits an existing waypoint in place. The constructor reads the waypoint's color and dimension
 * into screen state, initGui builds the name and X/Y/Z fields from its current values, and the
 * buttons and keys change colorIndex and dimension. The waypoint itself stays untouched until
 * saveWaypoint copies every value back onto the same object, calls WaypointManager.save() and
 * reopens the parent screen. Escape, Cancel and a click outside the panel all return to the parent
 * without writing anything.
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
 * Écran d'édition d'un waypoint existant.
 */
public class EditWaypointScreen extends GuiScreen {
    private static final int WIDTH  = 300;
    private static final int HEIGHT = 220;
    private int left, top;
    
    private final Waypoint waypoint;
    private final GuiScreen parentScreen;
    
    /**
     * Indices line up with COLOR_NAMES. The last two entries are markers that drawScreen renders
     * as a cycling hue, while the marker value itself is what gets stored on save.
     */
    private static final int[] PRESET_COLORS = {
        0xFF1ABC9C, 0xFFE74C3C, 0xFFE67E22, 0xFFF1C40F,
        0xFF2ECC71, 0xFF3498DB, 0xFF9B59B6, 0xFFFFFFFF,
        0xFFFEFEFE, 0xFFFDFDFD
    };
    private static final String[] COLOR_NAMES = {
        "Turquoise", "Rouge", "Orange", "Jaune", "Vert", "Bleu", "Violet", "Blanc", "Rainbow", "Chroma"
    };
    
    private GuiTextField nameField;
    private GuiTextField xField, yField, zField;
    private int colorIndex;
    /**
     * Pending dimension, copied from the waypoint in the constructor and written back only on
     * save.
     */
    private Waypoint.Dimension dimension;
    private GuiTextField focusedField;
    
    public EditWaypointScreen(Waypoint waypoint, GuiScreen parentScreen) {
        this.waypoint = waypoint;
        this.parentScreen = parentScreen;
        // Trouver l'index de couleur actuel
        colorIndex = 0;
        // Looks for an exact ARGB match. A color outside the presets leaves colorIndex at 0, so
        // saving without touching the color replaces it with the first preset.
        for (int i = 0; i < PRESET_COLORS.length; i++) {
            if (PRESET_COLORS[i] == waypoint.getColor()) { colorIndex = i; break; }
        }
        dimension = waypoint.getDimension();
    }
    
    @Override
    public void initGui() {
        // Lets a held key repeat in the text fields; onGuiClosed switches it off again.
        Keyboard.enableRepeatEvents(true);
        left = (width - WIDTH) / 2;
        top  = (height - HEIGHT) / 2;
        
        // Nom
        nameField = new GuiTextField(0, fontRendererObj, left + 20, top + 42, WIDTH - 40, 16);
        nameField.setMaxStringLength(32);
        // Fields are rebuilt from the waypoint each time initGui runs, so unsaved typing is reset
        // then. colorIndex and dimension survive because they are set in the constructor.
        nameField.setText(waypoint.getName());
        nameField.setFocused(true);
        focusedField = nameField;
        
        // Coordonnées
        int cw = (WIDTH - 40 - 8) / 3;
        // cw is (300 - 40 - 8) / 3 = 84, so the three fields sit at left+20, left+108 and left+196
        // with 4px gaps. The last one ends at left+280, 20px from the right edge.
        int cy = top + 76;
        xField = new GuiTextField(1, fontRendererObj, left + 20,          cy, cw, 16);
        yField = new GuiTextField(2, fontRendererObj, left + 20 + cw + 4, cy, cw, 16);
        zField = new GuiTextField(3, fontRendererObj, left + 20 + (cw + 4) * 2, cy, cw, 16);
        // Eight characters cannot exceed the int range, so parseCoordinate only falls back on
        // empty or non-numeric text.
        xField.setMaxStringLength(8); xField.setText(String.valueOf(waypoint.getX()));
        yField.setMaxStringLength(8); yField.setText(String.valueOf(waypoint.getY()));
        zField.setMaxStringLength(8); zField.setText(String.valueOf(waypoint.getZ()));
        
        // Couleur boutons
        buttonList.add(new TextButton(10, left + 20, top + 110, 20, 16, "<"));
        buttonList.add(new TextButton(11, left + WIDTH - 40, top + 110, 20, 16, ">"));
        
        // Dimension
        buttonList.add(new TextButton(20, left + 20, top + 138, WIDTH - 40, 16,
                "Dimension : " + dimension.getDisplayName()));
        
        // Boutons d'action
        int btnW = (WIDTH - 32 - 16) / 2;
        // btnW is (300 - 32 - 16) / 2 = 126, which puts Save at left+16 and Cancel at left+158,
        // each 16px from its side with a 16px gap between them.
        int btnY = top + HEIGHT - 30;
        buttonList.add(new TextButton(1, left + 16, btnY, btnW, 20, "Sauvegarder"));
        buttonList.add(new TextButton(2, left + 16 + btnW + 16, btnY, btnW, 20, "Annuler"));
    }
    
    @Override
    public void updateScreen() {
        // Keeps each field's caret blinking.
        nameField.updateCursorCounter();
        xField.updateCursorCounter();
        yField.updateCursorCounter();
        zField.updateCursorCounter();
    }
    
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawRect(0, 0, width, height, 0x88000000);
        drawRect(left, top, left + WIDTH, top + HEIGHT, 0xFF0A0A0F);
        drawRect(left, top, left + WIDTH, top + 1, ThemeColors.BORDER);
        drawRect(left, top + HEIGHT - 1, left + WIDTH, top + HEIGHT, ThemeColors.BORDER);
        drawRect(left, top, left + 1, top + HEIGHT, ThemeColors.BORDER);
        drawRect(left + WIDTH - 1, top, left + WIDTH, top + HEIGHT, ThemeColors.BORDER);
        
        // Header
        drawRect(left, top, left + WIDTH, top + 28, 0xFF12151E);
        drawRect(left, top + 27, left + WIDTH, top + 28, ThemeColors.BORDER);
        fontRendererObj.drawStringWithShadow("§bModifier Waypoint", left + 10, top + 10, 0xFFFFFFFF);
        ScreenFrame.drawCloseButton(left, top, WIDTH, mouseX, mouseY);
        // Labels
        fontRendererObj.drawStringWithShadow("§7Nom :", left + 20, top + 32, 0xFFFFFFFF);
        fontRendererObj.drawStringWithShadow("§7X", xField.xPosition, top + 68, 0xFFFFFFFF);
        fontRendererObj.drawStringWithShadow("§7Y", yField.xPosition, top + 68, 0xFFFFFFFF);
        fontRendererObj.drawStringWithShadow("§7Z", zField.xPosition, top + 68, 0xFFFFFFFF);
        
        // Champs de texte
        nameField.drawTextBox();
        xField.drawTextBox();
        yField.drawTextBox();
        zField.drawTextBox();
        
        // Couleur
        fontRendererObj.drawStringWithShadow("§7Couleur :", left + 20, top + 100, 0xFFFFFFFF);
        int previewColor = PRESET_COLORS[colorIndex];
        if (previewColor == 0xFFFEFEFE || previewColor == 0xFFFDFDFD) {
            // Hue runs from 0 to 1 over each 3000 ms, so both the rainbow and chroma markers show
            // one full cycle every three seconds. The top byte is forced to 0xFF so the box is
            // opaque.
            previewColor = (0xFF << 24) | Color.HSBtoRGB((System.currentTimeMillis() % 3000) / 3000.0f, 1.0f, 1.0f);
        }
        int colorBoxLeft  = left + 20 + 24;
        int colorBoxWidth = WIDTH - 88;
        drawRect(colorBoxLeft, top + 110, colorBoxLeft + colorBoxWidth, top + 126, previewColor);
        String colorName = COLOR_NAMES[colorIndex];
        int tw = fontRendererObj.getStringWidth(colorName);
        // Centers the name in the box. Index 7 is the white preset, so its label is drawn black to
        // stay readable.
        fontRendererObj.drawStringWithShadow(colorName,
                colorBoxLeft + (colorBoxWidth - tw) / 2, top + 113,
                colorIndex == 7 ? 0xFF000000 : 0xFFFFFFFF);
        
        // Called last so the buttons paint over the panel.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        switch (button.id) {
            case 1: saveWaypoint(); break;
            case 2: mc.displayGuiScreen(parentScreen); break;
            // Adding the length before the modulo keeps the result non-negative, so stepping back
            // from 0 wraps to 9.
            case 10: colorIndex = (colorIndex - 1 + PRESET_COLORS.length) % PRESET_COLORS.length; break;
            case 11: colorIndex = (colorIndex + 1) % PRESET_COLORS.length; break;
            case 20:
                Waypoint.Dimension[] dims = Waypoint.Dimension.getAll();
                // Steps to the next entry of Dimension.getAll() by ordinal and wraps to the first.
                // The button label is refreshed here because initGui sets it only once.
                dimension = dims[(dimension.ordinal() + 1) % dims.length];
                button.displayString = "Dimension : " + dimension.getDisplayName();
                break;
        }
    }
    
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Leaving by an outside click discards edits, just like Cancel.
        if (ScreenFrame.isOutsideClick(left, top, WIDTH, mouseX, mouseY)) {
            mc.displayGuiScreen(parentScreen);
            return;
        }
        // Changer le focus au clic
        focusedField = null;
        // Each field updates its own focus from the click position. focusedField ends on the last
        // field that reports focus, or stays null if the click hit none.
        for (GuiTextField f : new GuiTextField[]{nameField, xField, yField, zField}) {
            f.mouseClicked(mouseX, mouseY, mouseButton);
            if (f.isFocused()) focusedField = f;
        }
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }
    
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        // Escape goes back to the parent screen instead of closing every screen.
        if (keyCode == Keyboard.KEY_ESCAPE) { mc.displayGuiScreen(parentScreen); return; }
        if (keyCode == Keyboard.KEY_RETURN) { saveWaypoint(); return; }
        if (keyCode == Keyboard.KEY_TAB) {
            // Passer au champ suivant
            GuiTextField[] fields = {nameField, xField, yField, zField};
            // Tab moves focus to the next field and wraps from Z back to the name. If no field has
            // focus, nothing changes.
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].isFocused()) {
                    fields[i].setFocused(false);
                    fields[(i + 1) % fields.length].setFocused(true);
                    break;
                }
            }
            return;
        }
        // Every field receives the key, and GuiTextField decides from its own focus whether to
        // react.
        for (GuiTextField f : new GuiTextField[]{nameField, xField, yField, zField}) {
            f.textboxKeyTyped(typedChar, keyCode);
        }
    }
    
    private void saveWaypoint() {
        String name = nameField.getText().trim();
        // A blank or whitespace-only name keeps the previous name.
        if (name.isEmpty()) name = waypoint.getName();
        
        // Each coordinate falls back to the waypoint's current value when its text does not parse.
        int nx = parseCoordinate(xField.getText(), waypoint.getX());
        int ny = parseCoordinate(yField.getText(), waypoint.getY());
        int nz = parseCoordinate(zField.getText(), waypoint.getZ());
        
        // Mutates the waypoint object the caller passed in rather than building a new one.
        waypoint.setName(name);
        waypoint.setColor(PRESET_COLORS[colorIndex]);
        waypoint.setDimension(dimension);
        waypoint.setX(nx);
        waypoint.setY(ny);
        waypoint.setZ(nz);
        
        // Persists only after all setters have run.
        WaypointManager.save();
        mc.displayGuiScreen(parentScreen);
    }
    
    private int parseCoordinate(String text, int fallback) {
        // Trims first, so " -12 " gives -12, while "abc" or an empty field gives the fallback.
        try { return Integer.parseInt(text.trim()); } catch (NumberFormatException e) { return fallback; }
    }
    
    @Override
    public boolean doesGuiPauseGame() { return false; }
    
    @Override
    public void onGuiClosed() { Keyboard.enableRepeatEvents(false); }
}
