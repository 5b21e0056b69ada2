/*
 * Keeps the directions editor's formatting toolbar in step with the cursor. Each time the editor
 * reports the formats active there, all ten buttons are recolored: blue when the button's format
 * is in the reported list, black when it is not.
 */
package editor;

import android.widget.ImageView;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import com.selmevan.stephanieskitchen.R;
import com.selmevan.stephanieskitchen.RecipeForm;

/**
 * The directions editor's decoration listener: each toolbar button is tinted blue while its format
 * is active where the cursor is, and black otherwise.
 */
public final class DecorationChangeListener implements RichEditor.OnDecorationStateListener {
    public final RecipeForm form;

    public DecorationChangeListener(RecipeForm form) {
        this.form = form;
    }

    /**
     * The text argument is ignored and only the list of types decides the colors. Every button is
     * set on each call, so a format that ends turns back to black.
     */
    @Override
    public void onStateChangeListener(String text, List<RichEditor.Type> types) {
        tint(form.boldButton, types.contains(RichEditor.Type.BOLD));
        tint(form.italicButton, types.contains(RichEditor.Type.ITALIC));
        tint(form.strikethroughButton, types.contains(RichEditor.Type.STRIKETHROUGH));
        tint(form.underlineButton, types.contains(RichEditor.Type.UNDERLINE));
        tint(form.h1Button, types.contains(RichEditor.Type.H1));
        tint(form.h2Button, types.contains(RichEditor.Type.H2));
        tint(form.h3Button, types.contains(RichEditor.Type.H3));
        tint(form.h4Button, types.contains(RichEditor.Type.H4));
        tint(form.bulletsButton, types.contains(RichEditor.Type.UNORDEREDLIST));
        tint(form.numbersButton, types.contains(RichEditor.Type.ORDEREDLIST));
    }

    /**
     * Colors are resolved through the form's context, so the form's context and buttons must be
     * set before the editor first reports a state.
     */
    private void tint(ImageView button, boolean active) {
        button.setColorFilter(form.context.getColor(active ? R.color.blue : R.color.black));
    }
}
