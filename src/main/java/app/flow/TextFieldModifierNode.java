/*
 * Publishes a text field's state to the semantics tree and commits text on behalf of an editor.
 * commitText applies edits through the editor's edit processor when a UI scheduler exists;
 * otherwise it builds a value from the text alone, and either way it reports the result to the
 * editor's onChange. applySemantics reads the node's fields to set properties and accessibility
 * actions, and adds some actions only when the field is focused and not read-only. textFieldValue,
 * selectionProvider and maxLines are dereferenced directly, so they must be set before
 * applySemantics runs.
 */
package app.flow;

import app.compose.material.ActionCallback;

import node.BaseModifierNode;
import node.SemanticsModifierNode;

import editor.EditorState;
import editor.ViewModelLaunchBlock;

import layout.TextLayoutState;

import text.AnnotatedString;
import text.Closeables;

import androidx.health.platform.client.proto.O0_2;

import input.ClearSelectionEdit;
import input.CommitTextEdit;
import input.EditOperation;
import input.ImeOptions;
import input.MaxLinesConfig;
import input.MaxLinesSemantics;
import input.ScheduleUiState;
import input.SelectionProvider;
import input.TextFieldValue;

import reflect.KPropertyRef;

import semantics.AccessibilityAction;
import semantics.SemanticsActions;
import semantics.SemanticsKt;
import semantics.SemanticsProperties;
import semantics.SemanticsPropertyKey;
import semantics.SemanticsPropertyReceiver;

import keyboard.TextKeyboardType;
import keyboard.TextKeyboardTypes;

import focus.ResultKt;

import lang.Unit;
import collect.CollectionsKt;

import java.util.List;

public final class TextFieldModifierNode extends BaseModifierNode implements SemanticsModifierNode
{
   public TextLayoutState textLayout;
   public EditorState inputSession;
   public TextFieldValue textFieldValue;
   public ResultKt visualTransformation;
   public ImeOptions imeOptions;

   public boolean enabled;
   public boolean readOnly;
   public boolean focused;

   public MaxLinesConfig maxLines;

   public SelectionProvider selectionProvider;

/**
 * Acts only when the call is not composing and the field is focused. With composing true or
 * focused false, nothing changes and onChange is not called.
 */
public static final void commitText(TextFieldModifierNode m, EditorState s, String text, boolean composing, boolean focused) {
   if(!composing && focused) {
      ScheduleUiState scheduleUi = s.scheduleUi;
      ViewModelLaunchBlock onChange = s.onChange;
      // unit stays null unless the scheduler branch runs, and so it marks whether the fallback
      // below is needed.
      Unit unit = null;

      if(scheduleUi != null) {
         // The edits run in list order, so the selection is cleared before the text is committed.
         List edits = CollectionsKt.listOf(new EditOperation[]{new ClearSelectionEdit(), new CommitTextEdit(text, 1)});
         TextFieldValue value = s.editProcessor.applyEdits(edits);
         // The scheduler receives the new value before onChange is notified.
         scheduleUi.update(null, value);
         onChange.invoke(value);
         unit = Unit.INSTANCE;
      }

      // without a scheduler the new value is built from the text alone
      if(unit == null) {
         // Both arguments are the text length. For "hello" that is (5, 5), so the new value is
         // built only from the committed text.
         onChange.invoke(new TextFieldValue(4, O0_2.j(text.length(), text.length()), text));
      }
   }
}


   @Override
   public final boolean mergeDescendants() {
      return true;
   }

   @Override
   public final void applySemantics(SemanticsPropertyReceiver receiver) {
      // v4 records whether the field is focused and editable. Copy and Paste are registered only
      // when it is true.
      boolean v4 = false;
      SemanticsPropertyKey key;
      ComposeDestination v0;
      AnnotatedString text = this.textFieldValue.text;
      KPropertyRef[] propRefs = SemanticsKt.propertyRefs;
      key = SemanticsProperties.EditableText;
      KPropertyRef v1 = propRefs[16];
      key.set(receiver, text);
      AnnotatedString v3_1 = this.selectionProvider.text;
      key = SemanticsProperties.TextValue;
      v1 = propRefs[17];
      key.set(receiver, v3_1);
      long v5 = this.textFieldValue.selection;
      key = SemanticsProperties.TextSelectionRange;
      v1 = propRefs[18];
      // The selection is stored as a packed long and wrapped before it is published as the
      // selection range.
      key.set(receiver, new Closeables(v5));
      TextKeyboardType v1_1 = TextKeyboardTypes.defaultType;
      key = SemanticsProperties.KeyboardType;
      v1 = propRefs[8];
      key.set(receiver, v1_1);
      v0 = new ComposeDestination(this, 0);
      // Each action callback receives this node plus an integer, and every action is given its own
      // integer.
      receiver.set(SemanticsActions.SetText, new AccessibilityAction(null, v0));
      boolean enabled = this.enabled;
      // Disabled and ReadOnlyText are markers: they are present only in those states and absent
      // otherwise.
      if(!enabled) {
         receiver.set(SemanticsProperties.Disabled, Unit.INSTANCE);
      }
      boolean readOnly = this.readOnly;
      if(readOnly) {
         receiver.set(SemanticsProperties.ReadOnlyText, Unit.INSTANCE);
      }
      // Copy and Paste depend on this combined condition, so change it in one place only.
      if(this.focused && !this.readOnly) {
         v4 = true;
      }
      key = SemanticsProperties.Focused;
      v1 = propRefs[24];
      // Focused is always published, as true or false, unlike the marker properties above.
      key.set(receiver, this.focused);
      SemanticsKt.setFocusAction(receiver, new ComposeDestination(this, 1));
      if(v4) {
         v0 = new ComposeDestination(this, 2);
         receiver.set(SemanticsActions.Copy, new AccessibilityAction(null, v0));
         // Paste's callback is built from the receiver itself rather than from an integer.
         v0 = new ComposeDestination(this, receiver);
         receiver.set(SemanticsActions.Paste, new AccessibilityAction(null, v0));
      }

      // Cut is registered on every call, whatever the focus or read-only state.
      receiver.set(SemanticsActions.Cut, new AccessibilityAction(null, new ActionCallback(this, 5)));

      int v6 = this.maxLines.value;
      QueryFactory v0_2 = new QueryFactory(this, 3);
      receiver.set(SemanticsProperties.MaxLines, new MaxLinesSemantics(v6));
      receiver.set(SemanticsActions.SetSelection, new AccessibilityAction(null, v0_2));

      SemanticsKt.setClearAction(receiver, new QueryFactory(this, 4));

      v0_2 = new QueryFactory(this, 5);
      receiver.set(SemanticsActions.ClearText, new AccessibilityAction(null, v0_2));

      // ShowSuggestions is added only when the selection is non-empty and enabled is false. For
      // example, a selection of (2, 5) on an enabled field adds nothing here.
      if(!Closeables.isEmpty(this.textFieldValue.selection) && !this.enabled) {
         v0_2 = new QueryFactory(this, 6);
         receiver.set(SemanticsActions.ShowSuggestions, new AccessibilityAction(null, v0_2));
         // ReplaceText additionally needs the same focused-and-editable test used for Copy and
         // Paste.
         if(this.focused && !this.readOnly) {
            v0_2 = new QueryFactory(this, 1);
            receiver.set(SemanticsActions.ReplaceText, new AccessibilityAction(null, v0_2));
         }
      }

      // MoveCursor repeats the focused-and-not-read-only test directly instead of reading v4.
      if(this.focused && !this.readOnly) {
         v0_2 = new QueryFactory(this, 2);
         receiver.set(SemanticsActions.MoveCursor, new AccessibilityAction(null, v0_2));
      }
   }
}
