/*
 * Character span that paints text with a shader taken from a brush, at a fixed alpha. The measured
 * size is held in Compose mutable state, and the shader in derived state computed by a
 * ShaderComputation that is handed this span. updateDrawState is called for each TextPaint: it
 * applies the alpha and then sets whatever shader the derived state currently holds.
 */
package ui.span;

import runtime.ComposeRecomposeUtils;
import runtime.ShaderState;
import runtime.StateValue;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import textpaint.AlphaHelper;

import geometry.Size;

import graphics.Brush;

import lambdas.ShaderComputation;

public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    public final Brush brush;
    public final float alpha;
    public final StateValue size;
    public final ShaderState shader;

    public GradientTextSpan(Brush brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        // Both packed float halves start out as NaN, i.e. not yet measured
        this.size = ComposeRecomposeUtils.mutableState(new Size(9205357640488583168L));
        this.shader = ComposeRecomposeUtils.derivedState(new ShaderComputation(this, 13));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        AlphaHelper.applyAlpha(textPaint, this.alpha);
        // The cast requires the derived state's value to be an android.graphics.Shader.
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
