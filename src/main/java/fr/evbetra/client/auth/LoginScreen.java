/*
 * Draws a centred, game-pausing panel that asks for a password and sends it to the server as a
 * /login chat command. initGui must run first, because it creates the text field and computes the
 * panel, field, reveal-toggle and button rectangles that the other methods read. The real password
 * lives in the password string, and the GuiTextField only displays either a row of asterisks or
 * that string. keyTyped and the paste handler edit the string and then call updatePasswordText to
 * rewrite the field. Hovering the toggle switches the display inside drawScreen, and Enter or a
 * click on the button calls submitLogin.
 */
package fr.evbetra.client.auth;

import fr.evbetra.client.gui.ScreenFrame;
import fr.evbetra.client.ui.theme.ThemeColors;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

public class LoginScreen extends GuiScreen {

    /**
     * Panel size in GUI pixels; initGui centres it on the screen.
     */
    private static final int WIDTH  = 280;
    private static final int HEIGHT = 150;

    private int left;
    private int top;

    private GuiTextField passwordField;
    // The text field only shows a mask; the real password is kept here.
    private String password = "";
    /**
     * A null message hides the error line at the bottom of the panel.
     */
    private String errorMessage;

    /**
     * Mirrors whether the toggle was hovered on the last frame, so the field text is only
     * rewritten when that changes.
     */
    private boolean showPassword = false;

    /**
     * Only buttonHeight gets an initializer here; the button's position and width are set in
     * initGui.
     */
    private int buttonX, buttonY, buttonWidth, buttonHeight = 22;
    private int toggleX, toggleY, toggleWidth = 20, toggleHeight = 20;

    public LoginScreen(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void initGui() {
        // Lets held keys such as Backspace repeat while the screen is open; onGuiClosed turns this
        // back off.
        Keyboard.enableRepeatEvents(true);
        // For example, a scaled width of 427 gives left = (427 - 280) / 2 = 73.
        this.left = (this.width - WIDTH) / 2;
        this.top  = (this.height - HEIGHT) / 2;

        int fieldX     = this.left + 20;
        // 280 - 40 - 24 = 216 pixels, leaving 24 on the right for a 4-pixel gap plus the 20-pixel
        // toggle.
        int fieldWidth = WIDTH - 40 - 24;
        int fieldY     = this.top + 58;

        this.passwordField = new GuiTextField(0, this.fontRendererObj, fieldX, fieldY, fieldWidth, 20);
        // This limit also bounds how much a paste may add, since the paste code reads it back.
        this.passwordField.setMaxStringLength(64);
        this.passwordField.setEnableBackgroundDrawing(true);
        this.passwordField.setFocused(true);

        // The toggle's right edge lands at left + 260, the same as the button's right edge (left +
        // 20 + 240).
        this.toggleX     = fieldX + fieldWidth + 4;
        this.toggleY     = fieldY;

        this.buttonWidth = WIDTH - 40;
        this.buttonX     = this.left + 20;
        // The 22-pixel button ends 13 pixels above the panel's bottom, leaving room for the error
        // line drawn at HEIGHT - 12.
        this.buttonY     = this.top + HEIGHT - 35;
    }

    @Override
    public void updateScreen() {
        this.passwordField.updateCursorCounter();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Translucent dimming over the whole screen behind the panel.
        this.drawRect(0, 0, this.width, this.height, 0x88000000);

        this.drawRect(this.left, this.top, this.left + WIDTH, this.top + HEIGHT, 0xFF0A0A0F);
        // This and the next three rectangles draw a 1-pixel accent border on each side.
        this.drawRect(this.left, this.top, this.left + WIDTH, this.top + 1, ThemeColors.ACCENT);
        this.drawRect(this.left, this.top + HEIGHT - 1, this.left + WIDTH, this.top + HEIGHT, ThemeColors.ACCENT);
        this.drawRect(this.left, this.top, this.left + 1, this.top + HEIGHT, ThemeColors.ACCENT);
        this.drawRect(this.left + WIDTH - 1, this.top, this.left + WIDTH, this.top + HEIGHT, ThemeColors.ACCENT);

        // A 30-pixel header bar whose last row is an accent line.
        this.drawRect(this.left, this.top, this.left + WIDTH, this.top + 30, 0xFF12151E);
        this.drawRect(this.left, this.top + 29, this.left + WIDTH, this.top + 30, ThemeColors.ACCENT);
        this.fontRendererObj.drawStringWithShadow("§bConnexion §7Evbetra", this.left + 10, this.top + 11, 0xFFFFFFFF);

        // ScreenFrame draws the close button from the same arguments that mouseClicked later
        // hit-tests.
        ScreenFrame.drawCloseButton(this.left, this.top, WIDTH, mouseX, mouseY);

        this.fontRendererObj.drawStringWithShadow("§7Mot de passe :", this.left + 20, this.top + 46, 0xFFFFFFFF);
        this.passwordField.drawTextBox();

        // The password is revealed only while the toggle is hovered.
        boolean toggleHover = mouseX >= this.toggleX && mouseX < this.toggleX + this.toggleWidth
                && mouseY >= this.toggleY && mouseY < this.toggleY + this.toggleHeight;
        // Comparing with the stored state means setText runs only when the hover state changes,
        // not on every frame.
        if (toggleHover != this.showPassword) {
            this.showPassword = toggleHover;
            updatePasswordText();
        }
        this.drawRect(this.toggleX, this.toggleY, this.toggleX + this.toggleWidth, this.toggleY + this.toggleHeight,
                toggleHover ? ThemeColors.ACCENT : 0xFF1A1F2E);
        // The label is bold and white while the password is shown, grey otherwise.
        String toggleLabel = showPassword ? "§f§lo" : "§7o";
        this.fontRendererObj.drawStringWithShadow(toggleLabel,
                this.toggleX + (this.toggleWidth - this.fontRendererObj.getStringWidth(toggleLabel)) / 2,
                this.toggleY + 6, 0xFFFFFFFF);

        boolean buttonHover = mouseX >= this.buttonX && mouseX < this.buttonX + this.buttonWidth
                && mouseY >= this.buttonY && mouseY < this.buttonY + this.buttonHeight;
        this.drawRect(this.buttonX, this.buttonY, this.buttonX + this.buttonWidth, this.buttonY + this.buttonHeight,
                buttonHover ? ThemeColors.ACCENT : 0xFF1A1F2E);
        String buttonText = "Se connecter";
        this.fontRendererObj.drawStringWithShadow(buttonText,
                this.buttonX + (this.buttonWidth - this.fontRendererObj.getStringWidth(buttonText)) / 2,
                this.buttonY + 7, 0xFFFFFFFF);

        if (this.errorMessage != null) {
            String err = "§c" + this.errorMessage;
            this.fontRendererObj.drawStringWithShadow(err,
                    this.left + (WIDTH - this.fontRendererObj.getStringWidth(err)) / 2,
                    this.top + HEIGHT - 12, 0xFFFFFFFF);
        }

        // Drawn last so any standard buttons and labels from GuiScreen sit on top of the panel.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (ScreenFrame.isOverCloseButton(this.left, this.top, WIDTH, mouseX, mouseY)) {
            // Closes the screen and hands the mouse back to the game.
            this.mc.displayGuiScreen(null);
            this.mc.setIngameFocus();
            return;
        }

        // A click on the toggle is consumed here so it never reaches the field, which would
        // otherwise drop focus for a click outside its box.
        if (mouseX >= this.toggleX && mouseX < this.toggleX + this.toggleWidth
                && mouseY >= this.toggleY && mouseY < this.toggleY + this.toggleHeight) {
            return;
        }

        // The field places its cursor from the click; because the display has the same length as
        // the password, that index is also valid in the password.
        this.passwordField.mouseClicked(mouseX, mouseY, mouseButton);

        if (mouseX >= this.buttonX && mouseX < this.buttonX + this.buttonWidth
                && mouseY >= this.buttonY && mouseY < this.buttonY + this.buttonHeight) {
            submitLogin();
            return;
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_RETURN) {
            submitLogin();
            return;
        }

        // Pastes read the clipboard directly, because the field may hold only asterisks. For
        // example, with password "abc" and the cursor at 1, pasting "XY" gives "aXYbc" and puts
        // the cursor at 3. Any failure, such as a clipboard without text, is ignored.
        if (keyCode == Keyboard.KEY_V && isCtrlKeyDown()) {
            try {
                String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard()
                        .getData(DataFlavor.stringFlavor);
                if (clip != null) {
                    // Like typed keys, control characters are dropped, and the paste is cut to the
                    // room left in the field.
                    clip = clip.replaceAll("[\\x00-\\x1F\\x7F]", "");
                    // With a 64 limit and a 60-character password, a 10-character paste is cut to
                    // its first 4 characters.
                    clip = clip.substring(0, Math.min(clip.length(),
                            this.passwordField.getMaxStringLength() - this.password.length()));
                    int pos = Math.min(this.passwordField.getCursorPosition(), this.password.length());
                    this.password = this.password.substring(0, pos) + clip + this.password.substring(pos);
                    updatePasswordText();
                    // Set after updatePasswordText, because that method would clamp the cursor
                    // back to where it stood before the paste.
                    this.passwordField.setCursorPosition(pos + clip.length());
                }
            } catch (Exception ignored) {}
            return;
        }
        // Ctrl+C copies the real password only while it is revealed; otherwise the key falls
        // through to the field, which holds only asterisks.
        if (keyCode == Keyboard.KEY_C && isCtrlKeyDown() && this.showPassword) {
            try { Toolkit.getDefaultToolkit().getSystemClipboard()
                    .setContents(new StringSelection(this.password), null); } catch (Exception ignored) {}
            return;
        }

        // Let the field handle the key, then mirror the change into the real password.
        int oldCursor = this.passwordField.getCursorPosition();
        int beforeLen = this.passwordField.getText().length();

        this.passwordField.textboxKeyTyped(typedChar, keyCode);

        int afterLen = this.passwordField.getText().length();

        // A printable key that grew the field is inserted at the old cursor: "ab" with the cursor
        // at 1 and 'x' typed becomes "axb".
        if (afterLen > beforeLen && typedChar >= 32 && typedChar != 127) {
            int pos = Math.max(0, Math.min(oldCursor, this.password.length()));
            this.password = this.password.substring(0, pos) + typedChar + this.password.substring(pos);
        } else if (afterLen < beforeLen) {
            // Delete removes characters after the cursor; any other shrinking key removes them
            // before it. For example, "abcd" with the cursor at 3 and one character removed by
            // Backspace gives start 2 and end 3, so the result is "abd".
            int removed = beforeLen - afterLen;
            if (keyCode == Keyboard.KEY_DELETE) {
                int pos = Math.min(oldCursor, this.password.length());
                int end = Math.min(this.password.length(), pos + removed);
                this.password = this.password.substring(0, pos) + this.password.substring(end);
            } else {
                int end = Math.min(oldCursor, this.password.length());
                int start = Math.max(0, end - removed);
                this.password = this.password.substring(0, start) + this.password.substring(end);
            }
        }

        // Runs after every key, including ones that changed nothing, so the field always reflects
        // the password.
        updatePasswordText();
    }

    /**
     * setText moves the field's cursor, so the old position is saved first and restored, clamped
     * to the new length.
     */
    private void updatePasswordText() {
        int cursor = this.passwordField.getCursorPosition();
        if (!this.showPassword) {
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < this.password.length(); i++) {
                mask.append('*');
            }
            this.passwordField.setText(mask.toString());
        } else {
            this.passwordField.setText(this.password);
        }
        this.passwordField.setCursorPosition(Math.min(cursor, this.password.length()));
    }

    /**
     * An empty password only sets the error message. Otherwise the password is sent when a player
     * exists and is then cleared, even when no player exists.
     */
    private void submitLogin() {
        if (this.password == null || this.password.isEmpty()) {
            setErrorMessage("Renseigne ton mot de passe.");
            return;
        }

        if (this.mc.thePlayer != null) {
            this.mc.thePlayer.sendChatMessage("/login " + this.password);
        }

        this.password = "";
        updatePasswordText();
    }

    /**
     * Public so other code can show a server response on the open screen.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean doesGuiPauseGame() {
        // Pauses the game while the screen is shown.
        return true;
    }

    @Override
    public void onGuiClosed() {
        // Undoes the key-repeat setting made in initGui.
        Keyboard.enableRepeatEvents(false);
    }
}
