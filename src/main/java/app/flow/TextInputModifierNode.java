/*
 * Registers itself as the TextInputSession's modifier node while attached and keeps its latest
 * layout coordinates in observable state. onAttach stores this node on the session, and onDetach
 * clears it through the session's detach check. Each attach must be followed by a detach before
 * another node attaches, or an error is reported.
 */
package app.flow;

import node.AttachAwareNode;
import node.GlobalPositionAwareNode;
import node.FocusAwareNode;
import node.LayoutCoordinates;

import diagnostics.Diagnostics;

import editor.EditorState;

import layout.TextLayoutState;

import state.ComposeRecomposeUtils;
import state.StateValue;

import modifier.DelegatingNode;

public final class TextInputModifierNode extends DelegatingNode implements GlobalPositionAwareNode, AttachAwareNode, FocusAwareNode
{
    public EditorState inputSession;
    public TextInputSession holder;
    public TextLayoutState textLayout;

    public final StateValue stateHolder;


    public TextInputModifierNode(TextInputSession holder, EditorState sessionState, TextLayoutState textLayout) {
        this.holder = holder;
        this.inputSession = sessionState;
        this.textLayout = textLayout;
        // The state holds null until the node is first globally positioned.
        this.stateHolder = ComposeRecomposeUtils.createState(null);
    }

    @Override
    public final void onAttach() {
        if(this.holder.modifierNode != null) {
            // The error is only reported; the existing node is still replaced by this one.
            Diagnostics.reportError("Expected textInputModifierNode to be null");
        }

        this.holder.modifierNode = this;
    }

    @Override
    public final void onDetach() {
        this.holder.detach(this);
    }

    @Override
    public final void onGloballyPositioned(LayoutCoordinates coordinates) {
        this.stateHolder.setValue(coordinates);
    }
}
