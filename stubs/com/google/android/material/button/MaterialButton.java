// Stands in for Material Components' MaterialButton.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MaterialButton extends AppCompatButton {
    private ColorStateList iconTint, strokeColor, rippleColor;

    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setters only store the colours; MaterialButton also applies them to its icon, stroke and
     * ripple.
     */
    public void setIconTint(ColorStateList c) { iconTint = c; }
    public ColorStateList getIconTint() { return iconTint; }
    public void setStrokeColor(ColorStateList c) { strokeColor = c; }
    public ColorStateList getStrokeColor() { return strokeColor; }
    public void setRippleColor(ColorStateList c) { rippleColor = c; }
    public ColorStateList getRippleColor() { return rippleColor; }
}
