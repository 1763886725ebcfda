/*
 * Draws a centred, game-pausing panel with a password field and a confirmation field, and sends
 * both values to the server as a /register chat command. initGui must run first, because it
 * creates both fields and computes the panel, field, toggle and button rectangles the other
 * methods read. Each GuiTextField only displays asterisks or its backing string, password or
 * confirmPassword. typeIntoField and the paste handler change the backing string, and
 * updateFieldText rewrites the display afterwards. Clicks and Tab keep at most one field focused,
 * keys and pastes go to that field, and submitRegistration checks that both values are filled and
 * equal before sending.
 */
package fr.evbetra.client.auth;

import fr.evbetra.client.gui.ScreenFrame;
import fr.evbetra.client.ui.theme.ThemeColors;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

public class RegisterScreen extends GuiScreen {

    private static final int WIDTH  = 280;
    /**
     * Taller than the login panel to make room for the second field.
     */
    private static final int HEIGHT = 195;

    private int left;
    private int top;

    private GuiTextField passwordField;
    private GuiTextField confirmField;

    // The text fields only show a mask; the real values are kept here.
    private String password        = "";
    /**
     * Backing value for the confirmation field, kept in step with it the same way as password.
     */
    private String confirmPassword = "";
    private String errorMessage;

    /**
     * Each flag mirrors whether its toggle was hovered on the last frame, so a field is only
     * rewritten when that changes.
     */
    private boolean passwordVisible = false;
    private boolean confirmVisible  = false;

    private int buttonX, buttonY, buttonWidth, buttonHeight = 22;
    /**
     * Both toggles share this size; their positions are set in initGui.
     */
    private int toggleWidth = 20, toggleHeight  = 20;
    private int toggle1X, toggle1Y, toggle2X, toggle2Y;

    public RegisterScreen(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void initGui() {
        // Lets held keys repeat while the screen is open; onGuiClosed turns this back off.
        Keyboard.enableRepeatEvents(true);
        this.left = (this.width  - WIDTH)  / 2;
        this.top  = (this.height - HEIGHT) / 2;

        int fieldX     = this.left + 20;
        // 280 - 40 - 24 = 216 pixels, leaving room for the 4-pixel gap and the 20-pixel toggle to
        // the right.
        int fieldWidth = WIDTH - 40 - 24;

        this.passwordField = new GuiTextField(0, this.fontRendererObj, fieldX, this.top + 58, fieldWidth, 20);
        this.passwordField.setMaxStringLength(64);
        this.passwordField.setEnableBackgroundDrawing(true);
        this.passwordField.setFocused(true);

        // Sits 45 pixels below the first field and starts unfocused, so typing goes to the
        // password field first.
        this.confirmField = new GuiTextField(1, this.fontRendererObj, fieldX, this.top + 103, fieldWidth, 20);
        this.confirmField.setMaxStringLength(64);
        this.confirmField.setEnableBackgroundDrawing(true);

        // Both toggles share an x position and are aligned with the top of their own field.
        this.toggle1X    = fieldX + fieldWidth + 4;
        this.toggle1Y    = this.top + 58;
        this.toggle2X    = fieldX + fieldWidth + 4;
        this.toggle2Y    = this.top + 103;

        this.buttonWidth = WIDTH - 40;
        this.buttonX     = this.left + 20;
        // The button's bottom is 13 pixels above the panel's bottom, above the error line at
        // HEIGHT - 12.
        this.buttonY     = this.top + HEIGHT - 35;
    }

    @Override
    public void updateScreen() {
        this.passwordField.updateCursorCounter();
        this.confirmField.updateCursorCounter();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawRect(0, 0, this.width, this.height, 0x88000000);

        this.drawRect(this.left, this.top, this.left + WIDTH, this.top + HEIGHT, 0xFF0A0A0F);
        this.drawRect(this.left, this.top, this.left + WIDTH, this.top + 1,         ThemeColors.ACCENT);
        this.drawRect(this.left, this.top + HEIGHT - 1, this.left + WIDTH, this.top + HEIGHT, ThemeColors.ACCENT);
        this.drawRect(this.left, this.top, this.left + 1, this.top + HEIGHT, ThemeColors.ACCENT);
        this.drawRect(this.left + WIDTH - 1, this.top, this.left + WIDTH, this.top + HEIGHT, ThemeColors.ACCENT);

        this.drawRect(this.left, this.top, this.left + WIDTH, this.top + 30, 0xFF12151E);
        this.drawRect(this.left, this.top + 29, this.left + WIDTH, this.top + 30, ThemeColors.ACCENT);
        this.fontRendererObj.drawStringWithShadow("§bInscription §7Evbetra", this.left + 10, this.top + 11, 0xFFFFFFFF);

        ScreenFrame.drawCloseButton(this.left, this.top, WIDTH, mouseX, mouseY);

        // Each password is revealed only while its toggle is hovered.
        boolean t1Hover = mouseX >= this.toggle1X && mouseX < this.toggle1X + this.toggleWidth && mouseY >= this.toggle1Y && mouseY < this.toggle1Y + this.toggleHeight;
        boolean t2Hover = mouseX >= this.toggle2X && mouseX < this.toggle2X + this.toggleWidth && mouseY >= this.toggle2Y && mouseY < this.toggle2Y + this.toggleHeight;

        // Only a change in hover state triggers updateFieldText, so setText does not run every
        // frame.
        if (t1Hover != this.passwordVisible) { this.passwordVisible = t1Hover; this.updateFieldText(this.passwordField, this.password, this.passwordVisible); }
        if (t2Hover != this.confirmVisible)  { this.confirmVisible  = t2Hover; this.updateFieldText(this.confirmField, this.confirmPassword, this.confirmVisible); }

        this.fontRendererObj.drawStringWithShadow("§7Mot de passe :", this.left + 20, this.top + 46, 0xFFFFFFFF);
        this.passwordField.drawTextBox();
        // Each toggle is drawn right after its field, using the state just updated above.
        this.drawToggle(this.toggle1X, this.toggle1Y, this.passwordVisible, t1Hover);

        this.fontRendererObj.drawStringWithShadow("§7Confirmation :", this.left + 20, this.top + 91, 0xFFFFFFFF);
        this.confirmField.drawTextBox();
        this.drawToggle(this.toggle2X, this.toggle2Y, this.confirmVisible, t2Hover);

        boolean btnHover = mouseX >= this.buttonX && mouseX < this.buttonX + this.buttonWidth && mouseY >= this.buttonY && mouseY < this.buttonY + this.buttonHeight;
        this.drawRect(this.buttonX, this.buttonY, this.buttonX + this.buttonWidth, this.buttonY + this.buttonHeight, btnHover ? ThemeColors.ACCENT : 0xFF1A1F2E);
        String btnText = "S'inscrire";
        this.fontRendererObj.drawStringWithShadow(btnText, this.buttonX + (this.buttonWidth - this.fontRendererObj.getStringWidth(btnText)) / 2, this.buttonY + 7, 0xFFFFFFFF);

        if (this.errorMessage != null) {
            String err = "§c" + this.errorMessage;
            // The error is centred horizontally, 12 pixels above the panel's bottom.
            this.fontRendererObj.drawStringWithShadow(err, this.left + (WIDTH - this.fontRendererObj.getStringWidth(err)) / 2, this.top + HEIGHT - 12, 0xFFFFFFFF);
        }

        // Drawn last so any standard buttons and labels from GuiScreen sit on top of the panel.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Shared by both toggles: a hover-coloured square with a centred label that is bold white when
     * its field is revealed.
     */
    private void drawToggle(int tx, int ty, boolean visible, boolean hover) {
        this.drawRect(tx, ty, tx + this.toggleWidth, ty + this.toggleHeight, hover ? ThemeColors.ACCENT : 0xFF1A1F2E);
        String label = visible ? "§f§lo" : "§7o";
        this.fontRendererObj.drawStringWithShadow(label, tx + (this.toggleWidth - this.fontRendererObj.getStringWidth(label)) / 2, ty + 6, 0xFFFFFFFF);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (ScreenFrame.isOverCloseButton(this.left, this.top, WIDTH, mouseX, mouseY)) {
            this.mc.displayGuiScreen(null); this.mc.setIngameFocus(); return;
        }

        // Clicks on either toggle are consumed so they do not reach the fields and change their
        // focus.
        if ((mouseX >= this.toggle1X && mouseX < this.toggle1X + this.toggleWidth && mouseY >= this.toggle1Y   && mouseY < this.toggle1Y + this.toggleHeight)
         || (mouseX >= this.toggle2X && mouseX < this.toggle2X + this.toggleWidth && mouseY >= this.toggle2Y && mouseY < this.toggle2Y + this.toggleHeight)) return;

        // Each field sets its own focus from whether the click fell inside it.
        this.passwordField.mouseClicked(mouseX, mouseY, mouseButton);
        this.confirmField.mouseClicked(mouseX, mouseY, mouseButton);

        // If both fields report focus, the password field wins and the confirmation field is
        // cleared.
        if (this.passwordField.isFocused()) { this.confirmField.setFocused(false); }
        else if (this.confirmField.isFocused())  { this.passwordField.setFocused(false); }

        // The click is still passed to the fields before this, so the button click also updates
        // their focus.
        if (mouseX >= this.buttonX && mouseX < this.buttonX + this.buttonWidth && mouseY >= this.buttonY && mouseY < this.buttonY + this.buttonHeight) {
            submitRegistration();
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        // Enter submits whichever field has focus.
        if (keyCode == Keyboard.KEY_RETURN) { submitRegistration(); return; }
        // Tab moves focus from the password field to the confirmation field; from the confirmation
        // field or from no focus, it moves to the password field.
        if (keyCode == Keyboard.KEY_TAB) {
            if (this.passwordField.isFocused()) {
                this.passwordField.setFocused(false);
                this.confirmField.setFocused(true);
            } else {
                this.confirmField.setFocused(false);
                this.passwordField.setFocused(true);
            }
            return;
        }

        // Pastes go straight into the focused field's backing value, because the field may hold
        // only asterisks. Any failure, such as a clipboard without text, is ignored.
        if (keyCode == Keyboard.KEY_V && isCtrlKeyDown()) {
            try {
                String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
                if (clip != null) {
                    // Like typed keys, control characters are dropped, and the paste is cut to the
                    // room left in the focused field.
                    clip = clip.replaceAll("[\\x00-\\x1F\\x7F]", "");
                    // Each branch caps the paste at the room left under its field's limit and
                    // inserts it at the cursor. For example, "abc" with the cursor at 1 and "XY"
                    // pasted gives "aXYbc" with the cursor at 3; with no field focused, nothing is
                    // pasted.
                    if (this.passwordField.isFocused()) {
                        clip = clip.substring(0, Math.min(clip.length(), this.passwordField.getMaxStringLength() - this.password.length()));
                        int pos = Math.min(this.passwordField.getCursorPosition(), this.password.length());
                        this.password = this.password.substring(0, pos) + clip + this.password.substring(pos);
                        this.updateFieldText(this.passwordField, this.password, this.passwordVisible);
                        this.passwordField.setCursorPosition(pos + clip.length());
                    } else if (this.confirmField.isFocused()) {
                        clip = clip.substring(0, Math.min(clip.length(), this.confirmField.getMaxStringLength() - this.confirmPassword.length()));
                        int pos = Math.min(this.confirmField.getCursorPosition(), this.confirmPassword.length());
                        this.confirmPassword = this.confirmPassword.substring(0, pos) + clip + this.confirmPassword.substring(pos);
                        this.updateFieldText(this.confirmField, this.confirmPassword, this.confirmVisible);
                        this.confirmField.setCursorPosition(pos + clip.length());
                    }
                }
            } catch (Exception ignored) {}
            return;
        }

        // Other keys go only to the focused field, and the returned value replaces its backing
        // string. With neither field focused, the key is ignored.
        if (this.passwordField.isFocused()) { this.password = this.typeIntoField(this.passwordField, this.password, typedChar, keyCode); this.updateFieldText(this.passwordField, this.password, this.passwordVisible); }
        else if (this.confirmField.isFocused()) { this.confirmPassword = this.typeIntoField(this.confirmField, this.confirmPassword, typedChar, keyCode); this.updateFieldText(this.confirmField, this.confirmPassword, this.confirmVisible); }
    }

    // Lets the field handle the key, then applies the same change to the backing value.
    private String typeIntoField(GuiTextField field, String backing, char ch, int kc) {
        // Cursor and length are read before the key, so the change can be replayed on the backing
        // string.
        int oldCursor = field.getCursorPosition();
        int beforeLen = field.getText().length();
        field.textboxKeyTyped(ch, kc);
        int afterLen = field.getText().length();

        // A printable key that grew the field is inserted at the old cursor: "ab" with the cursor
        // at 1 and 'x' typed becomes "axb".
        if (afterLen > beforeLen && ch >= 32 && ch != 127) {
            int pos = Math.max(0, Math.min(oldCursor, backing.length()));
            return backing.substring(0, pos) + ch + backing.substring(pos);
        } else if (afterLen < beforeLen) {
            // Delete removes characters after the cursor, and any other shrinking key removes them
            // before it. For example, "abcd" with the cursor at 3 and one character removed by
            // Backspace gives start 2 and end 3, so the result is "abd".
            int removed = beforeLen - afterLen;
            if (kc == Keyboard.KEY_DELETE) {
                int pos = Math.min(oldCursor, backing.length());
                int end = Math.min(backing.length(), pos + removed);
                return backing.substring(0, pos) + backing.substring(end);
            } else {
                int end   = Math.min(oldCursor, backing.length());
                int start = Math.max(0, end - removed);
                return backing.substring(0, start) + backing.substring(end);
            }
        }
        // Keys that did not change the length, such as arrow keys, leave the backing value as it
        // was.
        return backing;
    }

    /**
     * setText moves the field's cursor, so the old position is saved and restored, clamped to the
     * backing length.
     */
    private void updateFieldText(GuiTextField field, String backing, boolean visible) {
        int cursor = field.getCursorPosition();
        if (!visible) {
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < backing.length(); i++) { mask.append('*'); }
            field.setText(mask.toString());
        } else {
            field.setText(backing);
        }
        field.setCursorPosition(Math.min(cursor, backing.length()));
    }

    /**
     * Checks run in order: both values filled, then both equal; each failure only sets the error
     * message and keeps the values.
     */
    private void submitRegistration() {
        if (this.password.isEmpty() || this.confirmPassword.isEmpty()) { setErrorMessage("Remplis les deux champs."); return; }
        if (!this.password.equals(this.confirmPassword))               { setErrorMessage("Les mots de passe ne correspondent pas."); return; }
        // Both values are sent, and they are equal by this point. They are cleared afterwards,
        // even when no player exists.
        if (this.mc.thePlayer != null) { this.mc.thePlayer.sendChatMessage("/register " + this.password + " " + this.confirmPassword); }
        this.password        = "";
        this.confirmPassword = "";
        this.updateFieldText(this.passwordField, this.password, this.passwordVisible);
        this.updateFieldText(this.confirmField, this.confirmPassword, this.confirmVisible);
    }

    /**
     * Public so other code can show a server response on the open screen.
     */
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    @Override
    public boolean doesGuiPauseGame() { return true; }

    @Override
    public void onGuiClosed() { Keyboard.enableRepeatEvents(false); }
}
