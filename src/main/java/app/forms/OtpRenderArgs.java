/*
 * One replayable composable call with four shapes, chosen by the constructor that built it:
 * variant 0 replays CursorUtil.labeledIcon, 1 AppComponents.formField, 2 Pickers.picker and 3
 * OptionRows.rows. The constructors put differently typed arguments into the shared slots subject,
 * value and content, and invoke casts them back by variant. A slot's type must therefore stay in
 * step between each constructor and its branch.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.choices.ChoiceController;
import app.components.CursorUtil;
import app.content.ContentBlock;
import app.layout.LayoutAlignment;
import app.lists.OptionRows;
import app.pickers.Pickers;
import app.rows.RowStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtpRenderArgs implements Function2 {
   public final int variant;
   public final Object subject;
   public final Object value;
   public final boolean enabled;
   public final Modifier modifier;
   public final Object content;
   /**
    * In variants 0 and 1, number holds the changed flags and flags holds the defaults. In variants
    * 2 and 3, number is a plain argument and flags holds the changed flags.
    */
   public final int number;
   public final int flags;

	public OtpRenderArgs(Integer value, String subject, Modifier modifier, boolean enabled, ContentBlock content, int number, int flags) {
		super();
		this.variant = 0;
		this.value = value;
		this.subject = subject;
		this.modifier = modifier;
		this.enabled = enabled;
		this.content = content;
		this.number = number;
		this.flags = flags;
	}

	public OtpRenderArgs(Modifier modifier, FormFieldState subject, boolean enabled, Integer value, ContentBlock content, int number, int flags) {
		super();
		this.variant = 1;
		this.modifier = modifier;
		this.subject = subject;
		this.enabled = enabled;
		this.value = value;
		this.content = content;
		this.number = number;
		this.flags = flags;
	}

	public OtpRenderArgs(int number, String subject, ChoiceController value, boolean enabled, Modifier modifier, LayoutAlignment content, int flags) {
		super();
		this.variant = 2;
		this.number = number;
		this.subject = subject;
		this.value = value;
		this.enabled = enabled;
		this.modifier = modifier;
		this.content = content;
		this.flags = flags;
	}

	public OtpRenderArgs(List value, int number, boolean enabled, ChoiceController subject, Modifier modifier, RowStyle content, int flags) {
		super();
		this.variant = 3;
		this.value = value;
		this.number = number;
		this.enabled = enabled;
		this.subject = subject;
		this.modifier = modifier;
		this.content = content;
		this.flags = flags;
	}

	public final Object invoke(Object composer, Object callFlags) {
      // Only the constructors set variant, always to 0 through 3, so the default branch serves
      // variant 2.
      switch(this.variant) {
      case 0:
         composer = (Composer)composer;
         ((Integer)callFlags).intValue();
         // Here number, not flags, gets its lowest bit set through updateChangedFlags, and flags
         // is passed as the defaults argument.
         CursorUtil.labeledIcon((Integer)this.value, (String)this.subject, this.modifier, this.enabled, (ContentBlock)this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.flags);
         return Unit.INSTANCE;
      case 1:
         composer = (Composer)composer;
         ((Integer)callFlags).intValue();
         AppComponents.formField(this.modifier, (FormFieldState)this.subject, this.enabled, (Integer)this.value, (ContentBlock)this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.flags);
         return Unit.INSTANCE;
      case 3:
         composer = (Composer)composer;
         ((Integer)callFlags).intValue();
         // For rows, number is the second argument as stored, and flags carries the changed bits
         // that updateChangedFlags adjusts.
         OptionRows.rows((List)this.value, this.number, this.enabled, (ChoiceController)this.subject, this.modifier, (RowStyle)this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      default:
         composer = (Composer)composer;
         ((Integer)callFlags).intValue();
         // In variant 2, number leads the argument list, value is the ChoiceController and content
         // is the LayoutAlignment. flags supplies the changed bits.
         Pickers.picker(this.number, (String)this.subject, (ChoiceController)this.value, this.enabled, this.modifier, (LayoutAlignment)this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
   }
}
