/*
 * Renders a form dropdown bound to a SpeechRecognitionListener controller. The controller's
 * selected-index and label flows are collected as Compose state, and a clickable box shows either
 * a compact label or a titled field. Clicking the box sets a local expanded flag, which opens a
 * DropdownMenu listing controller.items. Picking an item writes it into controller.labelFlow and
 * closes the menu, so the collected label changes on the next recomposition. Dismissing the menu
 * clears the flag without changing the value.
 */
package app.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.analysis.AnalysisUiState
import app.subscription.DhsUiHelpers
import app.ui.text.FieldTitle
import app.util.mapState

/**
 * MenuWidth is the menu width in dp. MenuHeight is both the minimum row height and the base of the
 * menu's height cap: 48 × 8.9 = 427.2 dp, so about eight full rows show before the list scrolls.
 */
const val MenuWidth = 280f
const val MenuHeight = 48f

@Composable
fun DropDownMenu(
    controller: SpeechRecognitionListener,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true
) {
    val selectedIndex by DhsUiHelpers.collectFlowState(controller.selectedIndexFlow)
    val labelFlow = controller.labelFlow
    val selectedValue = DhsUiHelpers.collectFlowState(labelFlow)
    val items = controller.items
    // A lone item on a singleSelectable controller leaves nothing to choose, so the control is
    // disabled even when enabled is true.
    val isSingle = items.size == 1 && controller.singleSelectable
    val isEnabled = enabled && !isSingle
    var expanded by remember { mutableStateOf(false) }
    // The mapper is keyed on the controller and the selectedValue state object, so it is rebuilt
    // only when those change. mapState applies it to each labelFlow value to derive the shown
    // text.
    val toLabel: (Any?) -> String = remember(controller, selectedValue) {
        { value -> AnalysisLogicHelper.event(controller, selectedValue, value) }
    }
    val label by DhsUiHelpers.collectFlowState(labelFlow.mapState(toLabel))
    val clickSource = remember { MutableInteractionSource() }
    // When enabled, the tint is the theme primary. When disabled, it uses the text field's
    // disabled label colour, read through clickSource.
    val tintColor = if (isEnabled) {
        AnalysisUiState.colors().primary
    } else {
        TextFieldDefaults.textFieldColors()
            .labelColor(enabled = false, error = false, interactionSource = clickSource)
            .value
    }

    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .background(AnalysisUiState.colors().background, RectangleShape)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // focusProperties makes the box focusable so key or remote navigation can reach it. The
        // click only opens the menu; the choice itself happens in DropdownMenu.
        var clickModifier = Modifier
            .focusProperties { canFocus = true }
            .clickable(
                enabled = isEnabled,
                onClickLabel = stringResource(2131887297),
                onClick = { expanded = true }
            )
        val isTelevision = LocalContext.current.packageManager
            .hasSystemFeature("android.software.leanback")
        // Leanback (TV) devices additionally get a selectable modifier
        if (isTelevision) {
            // The selectable modifier uses selected = false and runs the same action as the click,
            // giving TV input a second path to open the menu.
            clickModifier = clickModifier.selectable(
                selected = false,
                enabled = isEnabled,
                onClick = { expanded = true }
            )
        }
        // tiny picks both the content layout and the test tag, giving either "DropDown:tiny" or
        // "DropDown:normal".
        val tiny = controller.tiny
        Box(
            modifier = clickModifier.testTag("DropDown:" + (if (tiny) "tiny" else "normal")),
            contentAlignment = Alignment.Center
        ) {
            if (tiny) {
                ItemLabel(label, tintColor, isSingle, showIcon)
            } else {
                DropDownItem(selectedIndex, isEnabled, label, tintColor, isSingle, showIcon)
            }
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(AnalysisUiState.colors().background, RectangleShape)
                .width(MenuWidth.dp)
                .sizeIn(maxHeight = (MenuHeight * 8.9f).dp)
        ) {
            // Each item is shown through toString(). The item equal to the current labelFlow value
            // is highlighted. Assigning the item back to labelFlow also updates the label derived
            // through mapState.
            items.forEach { item ->
                DisplayValue(
                    displayValue = item.toString(),
                    isInteractive = item == selectedValue.value,
                    tint = tintColor,
                    onToggle = {
                        controller.labelFlow.value = item
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Draws one menu row. isInteractive marks the current choice: primary colour, Black weight and a
 * trailing check icon.
 */
@Composable
fun DisplayValue(
    displayValue: String,
    isInteractive: Boolean,
    tint: Color,
    onToggle: () -> Unit
) {
    // The whole row is clickable, and its height never drops below MenuHeight (48 dp).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = MenuHeight.dp)
            .clickable { onToggle() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text takes 80% of the row width, leaving room for the 24 dp check icon.
        Text(
            text = displayValue,
            modifier = Modifier
                .padding(start = 13.dp)
                .fillMaxWidth(0.8f),
            color = if (isInteractive) MaterialTheme.colors.primary else tint,
            fontWeight = if (isInteractive) FontWeight.Black else FontWeight.SemiBold
        )
        if (isInteractive) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * Draws the full-size field: a title from the titleRes string resource, then the label, then an
 * optional trailing icon. titleRes must be non-null, since !! throws NullPointerException on null.
 */
@Composable
fun DropDownItem(
    titleRes: Int?,
    enabled: Boolean,
    label: String,
    color: Color,
    isSingle: Boolean,
    showIcon: Boolean
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 8.dp)) {
            FieldTitle(text = stringResource(titleRes!!), enabled = enabled)
            Row(
                modifier = Modifier.fillMaxWidth(0.9f),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(text = label, color = color)
            }
        }
        // The trailing icon appears only when the control has real choices and showIcon is true.
        if (!isSingle && showIcon) {
            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                Icon(
                    painter = painterResource(2131165538),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = color
                )
            }
        }
    }
}

/**
 * Draws the compact label with an optional icon. The icon shows only when enabled is false and
 * isSelected is true; at the call site these two parameters receive isSingle and showIcon.
 */
@Composable
fun ItemLabel(text: String, color: Color, enabled: Boolean, isSelected: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, color = color)
        if (!enabled && isSelected) {
            Icon(
                painter = painterResource(2131165538),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AnalysisUiState.colors().icon
            )
        }
    }
}
