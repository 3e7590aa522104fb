// Bridge: made-up package of the BMA tile icon (app.dream.data.BmaIcons, Icons.Filled.Watch).
package bmaicons

typealias BmaIcons = app.dream.data.BmaIcons
