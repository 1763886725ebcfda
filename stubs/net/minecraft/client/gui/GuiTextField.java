// Stand-in for the game client's class of this name (Minecraft 1.8.9): a one-line text box. Keys
// reach it only while it is focused: a printable character goes in at the cursor up to the max
// length, Backspace removes the character before the cursor, Delete the one after, and Left,
// Right, Home and End move the cursor.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    private final FontRenderer fontRenderer;
    public int xPosition;
    public int yPosition;
    private final int width;
    private final int height;
    private String text = "";
    private int maxStringLength = 32;
    private int cursorPosition;
    private boolean isFocused;
    private boolean enableBackgroundDrawing = true;
    private int cursorCounter;

    public GuiTextField(int id, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.fontRenderer = fontRenderer;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
    }

    public String getText() {
        return text;
    }

    /** Cuts the text to the max length and puts the cursor at its end. */
    public void setText(String text) {
        this.text = text.length() > maxStringLength ? text.substring(0, maxStringLength) : text;
        setCursorPosition(this.text.length());
    }

    public int getMaxStringLength() {
        return maxStringLength;
    }

    public void setMaxStringLength(int length) {
        maxStringLength = length;
        setText(text);
    }

    public int getCursorPosition() {
        return cursorPosition;
    }

    public void setCursorPosition(int position) {
        cursorPosition = Math.max(0, Math.min(position, text.length()));
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setEnableBackgroundDrawing(boolean enable) {
        enableBackgroundDrawing = enable;
    }

    public void updateCursorCounter() {
        cursorCounter++;
    }

    /**
     * Here a click only sets the focus; the client also moves the cursor to the clicked character
     * in a focused box.
     */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        setFocused(mouseX >= xPosition && mouseX < xPosition + width
                && mouseY >= yPosition && mouseY < yPosition + height);
    }

    /**
     * No Ctrl keys here; the client's box also selects all, copies, cuts and pastes on Ctrl+A, C,
     * X and V.
     */
    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!isFocused) {
            return false;
        }
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                if (cursorPosition > 0) {
                    text = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
                    cursorPosition--;
                }
                return true;
            case Keyboard.KEY_DELETE:
                if (cursorPosition < text.length()) {
                    text = text.substring(0, cursorPosition) + text.substring(cursorPosition + 1);
                }
                return true;
            case Keyboard.KEY_LEFT:
                setCursorPosition(cursorPosition - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                setCursorPosition(cursorPosition + 1);
                return true;
            case Keyboard.KEY_HOME:
                setCursorPosition(0);
                return true;
            case Keyboard.KEY_END:
                setCursorPosition(text.length());
                return true;
            default:
                // '§' gets in here; the client refuses it, like control characters.
                if (typedChar < 32 || typedChar == 127 || text.length() >= maxStringLength) {
                    return false;
                }
                text = text.substring(0, cursorPosition) + typedChar + text.substring(cursorPosition);
                cursorPosition++;
                return true;
        }
    }

    /** Draws the part of the text around the cursor that fits in the box. */
    public void drawTextBox() {
        int x = xPosition;
        int y = yPosition;
        if (enableBackgroundDrawing) {
            drawRect(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
            drawRect(x, y, x + width, y + height, 0xFF000000);
            x += 4;
            y += (height - 8) / 2;
        }
        int start = 0;
        int end = text.length();
        while (fontRenderer.getStringWidth(text.substring(start, cursorPosition)) > width - 8) {
            start++;
        }
        while (end > cursorPosition && fontRenderer.getStringWidth(text.substring(start, end)) > width - 8) {
            end--;
        }
        fontRenderer.drawStringWithShadow(text.substring(start, end), x, y, 0xFFE0E0E0);
        // A bar in every position here; the client draws '_' instead when the cursor ends a text
        // shorter than the max length.
        if (isFocused && cursorCounter / 6 % 2 == 0) {
            int cursorX = x + fontRenderer.getStringWidth(text.substring(start, cursorPosition));
            drawRect(cursorX, y - 1, cursorX + 1, y + 9, 0xFFD0D0D0);
        }
    }
}
