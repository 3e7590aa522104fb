/*
 * Forwards show and hide requests to the TextInputController found through the attached modifier
 * node's composition local. Both calls do nothing while no node is attached or no controller is
 * found. The modifierNode field is set by the node's onAttach and cleared through detach.
 */
package app.flow;

import app.ui.actions2.ActionsHandle;
import app.ui.actions2.CompositionLocals;
import app.ui.actions2.TextInputController;

import diagnostics.Diagnostics;

import node.NodeLocals;

import input.InputListener;

public abstract class TextInputSession implements InputListener
{
    public TextInputModifierNode modifierNode;

    @Override
    public final void hide() {
        TextInputModifierNode modifier = this.modifierNode;
        if(modifier != null) {
            // The local is looked up from the node's position in the tree, and the result is cast
            // on the assumption that it is a TextInputController.
            ActionsHandle handle = (ActionsHandle)NodeLocals.findLocal(modifier, CompositionLocals.TextInputLocal);
            if(handle != null) {
                ((TextInputController)handle).hide();
            }
        }
    }

    @Override
    public final void show() {
        TextInputModifierNode modifier = this.modifierNode;
        if(modifier != null) {
            ActionsHandle handle = (ActionsHandle)NodeLocals.findLocal(modifier, CompositionLocals.TextInputLocal);
            if(handle != null) {
                ((TextInputController)handle).show();
            }
        }
    }

    public final void detach(TextInputModifierNode node) {
        // A mismatch is reported, but the field is cleared anyway, so the session never keeps a
        // node after a detach.
        if(this.modifierNode != node) {
            Diagnostics.reportError("Expected textInputModifierNode to be " + node + " but was " + this.modifierNode);
        }

        this.modifierNode = null;
    }
}
